// Stand-in for the Baidu location SDK's LocationClientOption: the stand-in client takes no options.
package com.baidu.location;

public class LocationClientOption {
	/**
	 * Kept nowhere here; the SDK option stores each setting.
	 */
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setServiceName(String name) {
	}

	public void setPoiExtraInfo(boolean extra) {
	}

	public void setAddrType(String type) {
	}

	public void setScanSpan(int span) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int number) {
	}

	public void disableCache(boolean disable) {
	}
}
