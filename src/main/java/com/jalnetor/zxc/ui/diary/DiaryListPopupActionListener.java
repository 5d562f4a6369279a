package com.jalnetor.zxc.ui.diary;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Runs a DiaryList action from the popup and then closes the popup.
 */
final class DiaryListPopupActionListener implements View.OnClickListener {
	final DiaryList list;
	private final PopupWindow	popup;

	DiaryListPopupActionListener(DiaryList list, PopupWindow popup) {
		this.list = list;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		DiaryList.showDatePicker(this.list);
		this.popup.dismiss();
	}
}
