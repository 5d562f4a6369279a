/*
 * Forwards clicks on the more button to DiaryList's static showMorePopup for the list it was
 * created with.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

/**
 * Opens the DiaryList drop-down of more actions when clicked.
 */
final class DiaryListMoreClickListener implements View.OnClickListener {
	final DiaryList list;

	DiaryListMoreClickListener(DiaryList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		DiaryList.showMorePopup(list);
	}
}
