/*
 * Click handler that finishes the DiaryList activity it was built with.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

final class DiaryListCloseClickListener implements View.OnClickListener {
	final DiaryList list;

	DiaryListCloseClickListener(DiaryList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		this.list.finish();
	}
}
