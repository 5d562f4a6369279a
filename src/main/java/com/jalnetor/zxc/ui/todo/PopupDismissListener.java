package com.jalnetor.zxc.ui.todo;

import android.widget.PopupWindow;

/**
 * 弹出菜单关闭事件
 *
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	/** 记录Activity引用 */
	final ToDoList list;

	PopupDismissListener(ToDoList activity) {
		this.list = activity;
	}
	
	@Override
	public final void onDismiss() {
		ToDoList.onPopupDismissed(this.list);
	}
}
