/*
 * Receives location results and, only for result type 161 (marked ok), writes province, city and
 * district into the owning ProjectAddress's text field and its project's province value.
 */
package com.jalnetor.zxc.ui.project;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 接收定位结果，填写省市区地址
 */
public final class AddressLocationListener implements BDLocationListener {
	final ProjectAddress address;

	public AddressLocationListener(ProjectAddress address) {
		this.address = address;
	}

	public final void onReceiveLocation(BDLocation poiLocation) {
		if (poiLocation != null) {
			// The three parts are appended with no separator between them. A null location, or any
			// other type, leaves both the text field and the project unchanged.
			StringBuffer sb = new StringBuffer(256);
			if (poiLocation.getLocType() == 161) {// ok
				sb.append(poiLocation.getProvince());
				sb.append(poiLocation.getCity());
				sb.append(poiLocation.getDistrict());
				address.addressText.setText(sb);
				address.project.setProvince(sb.toString());
			}
		}
	}

	public final void onReceivePoi(BDLocation poiLocation) {
		// nothing
	}
}
