/*
 * Opens the reminder picker for the diary's completion time, asking it to hide its cancel option.
 * When a time is already set, the picker is pre-filled with it formatted as a date-time string.
 * The chosen value comes back under request code 5.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.ui.todo.Reminder;

final class AddDiaryReminderClickListener implements View.OnClickListener {
	private final AddDiary diary;
	
	AddDiaryReminderClickListener(AddDiary diary){
		this.diary = diary;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(diary, Reminder.class);
		if(diary.diary.getCompletedAt()!=null){
			intent.putExtra("init", FormatUtils.formatDateTime(diary.diary.getCompletedAt()));
		}
		intent.putExtra("showCancel", false);
		diary.startActivityForResult(intent, 5);
	}
}
