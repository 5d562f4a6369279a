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
		// Broadcasts lacking a "status" extra are ignored; otherwise the result goes to the main
		// screen's sync handler.
		IZXServiceResult result = (IZXServiceResult) intent.getSerializableExtra("status");
		if (result == null) {
			return;
		}
		Main.handleSyncResult(mainActivity, result);
	}
}
