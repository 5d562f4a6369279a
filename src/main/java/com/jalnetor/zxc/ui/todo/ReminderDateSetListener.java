/*
 * Date picker callback that writes the chosen date as text into the Reminder's dateText field.
 */
package com.jalnetor.zxc.ui.todo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 日期选择控件的选择事件
 *
 */
final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	ReminderDateSetListener(Reminder reminder) {
		this.reminder = reminder;
	}

	/**
	 * Written as yyyy-M-d, unpadded, as FormatUtils.formatDate writes it: month is zero-based here.
	 */
	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker gives months from 0, so adding one makes its month 11 show as 12.
		this.reminder.dateText.setText(year + "-" + (month + 1) + "-" + day);
	}
}
