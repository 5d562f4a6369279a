/*
 * Ends the reminder screen with RESULT_OK and the chosen date and time as one text in the
 * "reminder" extra.
 */
package com.jalnetor.zxc.ui.todo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 提醒确认按钮的点击事件
 *
 */
final class ReminderConfirmListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	/**
	 * 事件构造函数
	 * @param reminder
	 */
	ReminderConfirmListener(Reminder reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public final void onClick(View v) {
		// The two labels are joined with one space, so date text D and time text 9:5 give "D 9:5".
		String message = this.reminder.dateText.getText().toString() + " " + this.reminder.timeText.getText().toString();	
		Intent intent = new Intent();
		intent.putExtra("reminder", message);
		this.reminder.setResult(Activity.RESULT_OK, intent);
		this.reminder.finish();
	}
}
