/*
 * Click handler that finishes the Diary activity it was built with, closing that screen.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

final class DiaryFinishClickListener implements View.OnClickListener {
	final Diary diary;

	DiaryFinishClickListener(Diary diary) {
		this.diary = diary;
	}

	@Override
	public final void onClick(View v) {
		this.diary.finish();
	}
}
