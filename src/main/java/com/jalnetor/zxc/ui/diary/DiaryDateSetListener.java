/*
 * Date-picker callback that stores the picked day in the shared Calendar and opens that day's
 * diary through DiaryList.openDiaryByDate.
 */
package com.jalnetor.zxc.ui.diary;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jalnetor.beans.IzxDiary;

import java.util.Calendar;

final class DiaryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DiaryList list;
	private final Calendar	calendar;
	private final IzxDiary	diary;

	DiaryDateSetListener(DiaryList list, Calendar cal, IzxDiary currentDiary) {
		this.list = list;
		this.calendar = cal;
		this.diary = currentDiary;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.calendar.set(year, monthOfYear, dayOfMonth);
		// Opens only while the diary's isDeleted is 0, then sets it to 1, so later date picks on
		// this same diary object open nothing.
		if (diary.getIsDeleted().intValue() == 0) {
			diary.setIsDeleted(1);
			DiaryList.openDiaryByDate(this.list, this.calendar.getTimeInMillis());
		}
	}
}
