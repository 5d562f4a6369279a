/*
 * Pairs an integer status with a JSON response string, and can print its fields through
 * reflection.
 */
package com.jalnetor.message;

import java.lang.reflect.Field;

public class IZXMessage {

	private Integer status;
	private String jsonResponse;
	
	public IZXMessage() {
		
	}
	
	public IZXMessage(Integer status, String jsonResponse) {
		this.status = status;
		this.jsonResponse = jsonResponse;
	}
	public String getJsonResponse() {
		return jsonResponse;
	}
	
	public Integer getStatus() {
		return status;
	}
	
	/**
	 * Lists the runtime class's own declared fields, so for a subclass it prints only that
	 * subclass's fields, not status and jsonResponse.
	 */
	public void print() {
		Class<? extends IZXMessage> clazz = this.getClass();
		Field[] fields = clazz.getDeclaredFields();
		// An access exception on any field is printed and ends the loop, so the fields after it go
		// unprinted.
		try {
			for (Field field : fields) {
				System.out.println(field.getName() + "=" + field.get(this));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	public void setJsonResponse(String jsonResponse) {
		this.jsonResponse = jsonResponse;
	}
	
	public void setStatus(Integer status) {
		this.status = status;
	}
	
}
