/*
 * Unchecked exception carrying a numeric status code, which UploadService's stage methods read to
 * choose between retrying and returning that code.
 */
package com.jalnetor.zxc.services;

public class WebServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null unless the first constructor or the setter sets it.
	 */
	private Integer statusCode;

	public WebServiceException(Integer statusCode, String message) {
		super(message, null);
		this.statusCode = statusCode;
	}

	public WebServiceException(String message) {
		super(message, null);
	}

	public WebServiceException(String message, Exception cause) {
		super(message, cause);
	}

	public Integer getStatusCode() {
		return this.statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}
}
