// Stand-in for the Baidu location SDK's BDNotifyListener (distance notices; the stand-in sends none).
package com.baidu.location;

public abstract class BDNotifyListener {
	public void onNotify(BDLocation location, float distance) {
	}
}
