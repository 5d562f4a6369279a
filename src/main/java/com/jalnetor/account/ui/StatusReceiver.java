package com.jalnetor.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.message.IZXServiceResult;

final class StatusReceiver extends BroadcastReceiver {
	final Main mainActivity;

	StatusReceiver(Main main) {
		super();
		this.mainActivity = main;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Broadcasts lacking a "status" extra are ignored; otherwise the result's download flags
		// go to the main screen.
		IZXServiceResult result = (IZXServiceResult) intent.getSerializableExtra("status");
		if (result == null) {
			return;
		}
		mainActivity.applyDownloadFlags(result);
	}
}
