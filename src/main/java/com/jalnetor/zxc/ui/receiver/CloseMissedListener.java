/*
 * Finishes the MissedReminder activity when its close view is clicked, with no other effect.
 */
package com.jalnetor.zxc.ui.receiver;

import android.view.View;

final class CloseMissedListener implements View.OnClickListener {
	final MissedReminder activity;
	
	CloseMissedListener(MissedReminder activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
