/*
 * Writes the time picked in the time dialog into the reminder screen's time label.
 */
package com.jalnetor.zxc.ui.todo;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 时间选择控件的选择事件
 *
 */
final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	/**
	 * 事件构造函数
	 * @param reminder
	 */
	ReminderTimeSetListener(Reminder reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public final void onTimeSet(TimePicker view, int hour, int min) {
		// No zero padding: hour 9 and minute 5 show as 9:5, while 14 and 30 show as 14:30.
		this.reminder.timeText.setText(hour + ":" + min);
	}
}
