package com.jalnetor.account.ui;

import android.view.View;

final class CopyRightCloseListener implements View.OnClickListener {
	final CopyRight activity;

	CopyRightCloseListener(CopyRight activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Closing just finishes this activity and starts nothing else.
		activity.finish();
	}
}
