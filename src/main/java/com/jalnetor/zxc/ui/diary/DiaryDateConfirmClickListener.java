/*
 * Positive-button handler for a date picker dialog that changes the current diary before the
 * picker's own handling runs.
 */
package com.jalnetor.zxc.ui.diary;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.jalnetor.beans.IzxDiary;

/**
 * Dialog button that sets the diary's flag back to 0, then lets the picker report its date.
 */
final class DiaryDateConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {
	final DiaryList list;
	private final IzxDiary	diary;

	DiaryDateConfirmClickListener(DiaryList list, IzxDiary currentDiary) {
		this.list = list;
		this.diary = currentDiary;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Done first, so the picker's date callback, reached through the next line, already sees
		// the diary changed.
		diary.setIsDeleted(0);
		((DatePickerDialog) dialog).onClick(dialog, which);
	}
}
