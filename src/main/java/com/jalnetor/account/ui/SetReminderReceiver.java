/*
 * Broadcast receiver that checks a reminder intent's extras and, when they are usable, runs a
 * ReminderTask on a new thread with the TYPE code and the DATA payload. A missing bundle ends the
 * call with only a log line. So does TYPE 0, which is also what getInt returns when the key is
 * absent. Missing DATA ends it too, for every type except 1.
 */
package com.jalnetor.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

final class SetReminderReceiver extends BroadcastReceiver {
	final Main main;
	SetReminderReceiver(Main main){
		super();
		this.main = main;
	}
	
	@Override
	public final void onReceive(Context context, Intent paramIntent) {
		System.out.println("setReminderReceiver in");
		Bundle b = paramIntent.getExtras();
		if (b == null) {
			System.out.println("setReminderReceiver bundle is null");
			return;
		}
		int type = b.getInt("TYPE");
		
		if (type == 0) {
			System.out.println("setReminderReceiver type is 0");
			return;
		}
		Serializable data = b.getSerializable("DATA");
		// 类型1不需要附带数据
		if (type != 1 && data == null) {
			System.out.println("setReminderReceiver data is null");
			return;
		}
		// The work runs off the main thread, so onReceive returns right after start without
		// waiting for the task.
		Thread thread = new Thread(new ReminderTask(this, type, data));
		thread.start();
		System.out.println("setReminderReceiver out");
	}

}
