/*
 * Holds the answer to a version check: the latest version, a message, and whether an update is
 * needed or forced.
 */
package com.jalnetor.message;

public class IZXUpdateResult {
    private Boolean forceUpdate;

    private Integer latestVersion;
    private String message;

    private Boolean needUpdate;

    /**
     * Maps an unset flag to false, as getNeedUpdate also does, so callers never unbox a null here.
     */
    public Boolean getForceUpdate() {
	return forceUpdate == null ? false : forceUpdate;
    }

    /**
     * Unlike the flags, this returns null when never set, so unboxing it to an int can throw
     * NullPointerException.
     */
    public Integer getLatestVersion() {
	return latestVersion;
    }

    public String getMessage() {
	return message;
    }

    public Boolean getNeedUpdate() {
	return needUpdate == null ? false : needUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
	this.forceUpdate = forceUpdate;
    }

    public void setLatestVersion(Integer latestVersion) {
	this.latestVersion = latestVersion;
    }

    public void setMessage(String message) {
	this.message = message;
    }

    public void setNeedUpdate(Boolean needUpdate) {
	this.needUpdate = needUpdate;
    }
}
