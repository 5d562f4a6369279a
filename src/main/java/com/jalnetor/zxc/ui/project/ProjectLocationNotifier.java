/*
 * Location notification listener whose onNotify ignores the location and distance it receives.
 */
package com.jalnetor.zxc.ui.project;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

/**
 * 位置服务接口实现
 */
public final class ProjectLocationNotifier extends BDNotifyListener {
	public final void onNotify(BDLocation location, float distance) {
	}
}
