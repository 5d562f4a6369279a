/*
 * Holds a serializable service result: a status code, a stage, a message, a project id, a sync
 * type, an update flag and an int array, each exposed through a plain getter and setter.
 */
package com.jalnetor.message;

import java.io.Serializable;

public class IZXServiceResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private int[] download;
    private String message;
    private long projectIzxid;
    /**
     * Takes the stage values 0 to 3 from IZXMessageConstants, which overlap OAuth status codes, so
     * keep it apart from status.
     */
    private int stage;
    private int status;

    private int syncType;

    /**
     * Primitive fields default to 0 or false when never set, so an unset status reads as 0, the
     * same value as RESPONSE_OAUTH_TOKEN_NOT_EMPTY.
     */
    private boolean isUpdated;

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this result.
     */
    public int[] getDownload() {
	return download;
    }

    public String getMessage() {
	return message;
    }

    public long getProjectIzxid() {
	return projectIzxid;
    }

    public int getStage() {
	return stage;
    }

    public int getStatus() {
	return status;
    }

    public int getSyncType() {
	return syncType;
    }

    public boolean isUpdated() {
	return isUpdated;
    }

    public void setDownload(int[] download) {
	this.download = download;
    }

    public void setMessage(String message) {
	this.message = message;
    }

    public void setProjectIzxid(long projectIzxid) {
	this.projectIzxid = projectIzxid;
    }

    public void setStage(int stage) {
	this.stage = stage;
    }

    public void setStatus(int status) {
	this.status = status;
    }

    public void setSyncType(int syncType) {
	this.syncType = syncType;
    }

    public void setUpdated(boolean isUpdated) {
	this.isUpdated = isUpdated;
    }
}
