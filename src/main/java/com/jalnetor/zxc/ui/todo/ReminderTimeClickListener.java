/*
 * Opens the time picker on the reminder screen through Reminder.showTimePicker when clicked.
 */
package com.jalnetor.zxc.ui.todo;

import android.view.View;

/**
 * 选择提醒时间按钮的点击事件
 *
 */
final class ReminderTimeClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	/**
	 * 事件构造函数
	 * @param reminder
	 */
	ReminderTimeClickListener(Reminder reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public final void onClick(View v) {
		Reminder.showTimePicker(this.reminder);
	}
}
