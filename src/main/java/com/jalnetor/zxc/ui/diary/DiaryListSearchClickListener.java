/*
 * Popup item handler that asks DiaryList to show its date picker for the owning list.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the date picker to find a diary by day, then closes the popup.
 */
final class DiaryListSearchClickListener implements View.OnClickListener {
	final DiaryList list;
	private final PopupWindow	popup;

	DiaryListSearchClickListener(DiaryList list, PopupWindow popup) {
		this.list = list;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		DiaryList.showDatePicker(this.list);
		// Dismissed only after the picker is requested, so the popup is gone while a date is
		// chosen.
		this.popup.dismiss();
	}
}
