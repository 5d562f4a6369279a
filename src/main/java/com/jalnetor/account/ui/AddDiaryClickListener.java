/*
 * Opens the add-diary screen through the host's startProjectActivity with 1; the panel's host must
 * be a Main or the cast throws.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.diary.AddDiary;

final class AddDiaryClickListener implements View.OnClickListener {
	final MainPanel panel;

	AddDiaryClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(AddDiary.class, 1);
	}
}
