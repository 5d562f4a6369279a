/*
 * Spinner listener on the settings screen that stores the selected position as an int preference
 * under SHOPPING_DIALOG_SAVE_KEY on every selection callback; clearing the selection changes
 * nothing.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.zxc.common.FileUtils;

final class ShoppingDialogSelectedListener implements AdapterView.OnItemSelectedListener {

	final MainSetting activity;
	ShoppingDialogSelectedListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	
	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

		FileUtils.putIntPref("SHOPPING_DIALOG_SAVE_KEY", position, activity);

	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
		
	}
}
