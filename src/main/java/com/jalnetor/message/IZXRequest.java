/*
 * Carries one request as its raw JSON text, a map of named string parameters and a status, all set
 * and read through plain accessors with no checks.
 */
package com.jalnetor.message;

import java.lang.reflect.Field;
import java.util.Map;

public class IZXRequest {
    private String jsonRequest;
    private Map<String, String> parameters;
    /**
     * Boxed, so null means no status was set.
     */
    private Integer status;

    public String getJsonRequest() {
	return jsonRequest;
    }

    public Map<String, String> getParameters() {
	return parameters;
    }

    public Integer getStatus() {
	return status;
    }

    public void print() {
	// Reflects over the declared fields of the runtime class and prints each as name=value, with
	// null values shown as null; any access failure prints a stack trace instead of throwing.
	Field[] fs = this.getClass().getDeclaredFields();
	try {
	    for (Field f : fs) {
		System.out.println(f.getName() + "=" + f.get(this));
	    }
	} catch (IllegalArgumentException e) {
	    e.printStackTrace();
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	}
    }

    public void setJsonRequest(String jsonRequest) {
	this.jsonRequest = jsonRequest;
    }

    public void setParameters(Map<String, String> parameters) {
	this.parameters = parameters;
    }

    public void setStatus(Integer status) {
	this.status = status;
    }
}
