// Stand-in for the Baidu location SDK's BDLocation: a network fix whose region comes from the system
// properties izx.location.province, izx.location.city and izx.location.district.
package com.baidu.location;

public class BDLocation {
	public static final int TypeNetWorkLocation = 161;

	/**
	 * Always 161 here, whereas the SDK returns the actual fix type.
	 */
	public int getLocType() {
		return TypeNetWorkLocation;
	}

	public String getProvince() {
		return System.getProperty("izx.location.province", "上海市");
	}

	public String getCity() {
		return System.getProperty("izx.location.city", "上海市");
	}

	public String getDistrict() {
		return System.getProperty("izx.location.district", "浦东新区");
	}
}
