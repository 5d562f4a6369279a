/*
 * Click handler that finishes the RoomInfo activity, closing the room screen.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 室内信息界面关闭事件
 *
 * @see RoomInfo
 */
final class CloseRoomListener implements View.OnClickListener {
	final RoomInfo info;

	CloseRoomListener(RoomInfo info) {
		this.info = info;
	}

	public final void onClick(View v) {
		this.info.finish();
	}
}
