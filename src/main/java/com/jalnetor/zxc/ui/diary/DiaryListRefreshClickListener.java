package com.jalnetor.zxc.ui.diary;

import android.view.View;

/**
 * Runs the list refresh on DiaryList when clicked.
 */
final class DiaryListRefreshClickListener implements View.OnClickListener {
	final DiaryList list;

	DiaryListRefreshClickListener(DiaryList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		DiaryList.showMorePopup(list);
	}
}
