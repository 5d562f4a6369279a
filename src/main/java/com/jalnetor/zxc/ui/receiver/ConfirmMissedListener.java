/*
 * Confirms missed reminders by showing a short toast and finishing MissedReminder; nothing is
 * written to storage here.
 */
package com.jalnetor.zxc.ui.receiver;

import android.view.View;
import android.widget.Toast;

final class ConfirmMissedListener implements View.OnClickListener {
	final MissedReminder activity;
	
	ConfirmMissedListener(MissedReminder activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(),"已确认错过的提醒事项！",Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
