/*
 * Click handler that opens the AddDiary activity from the diary list, then closes the popup that
 * held the button.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class AddDiaryClickListener implements View.OnClickListener {
	final DiaryList list;
	private final PopupWindow	popup;

	AddDiaryClickListener(DiaryList list, PopupWindow popup) {
		this.list = list;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.list, AddDiary.class);
		this.list.startActivity(intent);
		this.popup.dismiss();
	}
}
