/*
 * Refresh button handler that asks the main activity to sync by calling doSync(false, true).
 */
package com.jalnetor.account.ui;

import android.view.View;

final class MainRefreshClickListener implements View.OnClickListener {
	final Main mainActivity;

	MainRefreshClickListener(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		this.mainActivity.doSync(false, true);
	}
}
