/*
 * Save-button handler for AddBudget. On a successful save it marks diary data as unsynced, sets
 * isFirstRun, returns RESULT_OK and closes. On failure the screen stays open.
 */
package com.jalnetor.zxc.ui.budget;

import android.app.Activity;
import android.view.View;

import com.jalnetor.zxc.ZXApplication;

final class SaveBudgetListener implements View.OnClickListener {
	final AddBudget activity;
	SaveBudgetListener(AddBudget activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		boolean saved = activity.save();
		if (saved) {
			ZXApplication app = (ZXApplication) activity.getApplication();
			app.setDiarySynced(false);
			app.isFirstRun = true;
			// RESULT_OK reaches whichever activity started AddBudget with request code 0.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
