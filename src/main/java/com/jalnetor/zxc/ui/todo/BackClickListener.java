package com.jalnetor.zxc.ui.todo;

import android.view.View;

/**
 * 返回按钮的点击事件
 *
 */
final class BackClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final ToDoList list;

	/**
	 * 事件构造函数
	 * @param activity
	 */
	BackClickListener(ToDoList activity) {
		this.list = activity;
	}
	
	/**
	 * Finishes without setting any result.
	 */
	@Override
	public final void onClick(View v) {
		this.list.finish();
	}
}
