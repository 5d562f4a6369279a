// Stand-in for the Baidu location SDK's BDLocationListener, as the app's location listeners implement it.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
