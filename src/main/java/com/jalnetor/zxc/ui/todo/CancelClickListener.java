/*
 * Closes the reminder screen on cancel without calling setResult, so the caller gets
 * RESULT_CANCELED unless a result was set earlier.
 */
package com.jalnetor.zxc.ui.todo;

import android.view.View;

/**
 * 取消按钮的点击事件
 *
 */
final class CancelClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	/**
	 * 事件构造函数
	 * @param reminder
	 */
	CancelClickListener(Reminder reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public final void onClick(View v) {
		this.reminder.finish();
	}
}
