/*
 * Opens the date picker on the reminder screen through Reminder.showDatePicker when clicked.
 */
package com.jalnetor.zxc.ui.todo;

import android.view.View;

/**
 * 选择提醒日期按钮的点击事件
 *
 */
final class ReminderDateClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	/**
	 * 事件构造函数
	 * @param reminder
	 */
	ReminderDateClickListener(Reminder reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public final void onClick(View v) {
		Reminder.showDatePicker(this.reminder);
	}
}
