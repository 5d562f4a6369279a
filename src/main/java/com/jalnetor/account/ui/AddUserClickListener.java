/*
 * Click handler for the settings screen that opens the add-user popup on the MainSetting it was
 * built with, through the static MainSetting.showAddUserPopup.
 */
package com.jalnetor.account.ui;

import android.view.View;

final class AddUserClickListener implements View.OnClickListener {

	final MainSetting activity;
	AddUserClickListener(final MainSetting mainSetting) {

		activity = mainSetting;
	}

	@Override
	public final void onClick(final View v) {

		MainSetting.showAddUserPopup(activity);
	}
}
