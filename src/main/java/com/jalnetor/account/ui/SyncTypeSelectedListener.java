/*
 * Spinner listener on the settings screen that writes the selected position into the client
 * setting as its sync type and saves it through the activity's helper at once, mutating the same
 * setting object each time.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.beans.IzxClientSetting;

final class SyncTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final MainSetting activity;
	private final IzxClientSetting setting;
	
	SyncTypeSelectedListener(final MainSetting mainSetting, final IzxClientSetting setting) {
		
		activity = mainSetting;
		this.setting = setting;
	}
	
	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

		setting.setSyncType(position);
		activity.getHelper().saveClientSetting(setting);
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
		
	}
}
