/*
 * Ends the reminder screen with RESULT_OK and an empty reminder text.
 */
package com.jalnetor.zxc.ui.todo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 清除提醒按钮的点击事件
 *
 */
final class ClearReminderClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final Reminder reminder;

	/**
	 * 事件构造函数
	 * @param reminder
	 */
	ClearReminderClickListener(Reminder reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The caller gets an empty "reminder" extra, whereas the confirm button sends the date and
		// time text.
		intent.putExtra("reminder", "");
		this.reminder.setResult(Activity.RESULT_OK, intent);
		this.reminder.finish();
	}
}
