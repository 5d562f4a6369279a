/*
 * Forwards every click, whichever view sent it, to the owning RoomInfo's addRoom.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 室内信息界面按钮事件
 *
 * @see RoomInfo
 */
final class AddRoomListener implements View.OnClickListener {
	final RoomInfo info;

	AddRoomListener(RoomInfo info) {
		this.info = info;
	}

	public final void onClick(View v) {
		info.addRoom();
	}
}
