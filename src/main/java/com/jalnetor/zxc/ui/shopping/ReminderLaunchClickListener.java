/*
 * Starts Reminder for a result with request code 8. When the shopping item already has a notify
 * time, that time is formatted by FormatUtils.formatDateTime and sent as the "init" extra.
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.ui.todo.Reminder;

final class ReminderLaunchClickListener implements OnClickListener
{

	final AddShopping shopping;

	ReminderLaunchClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View arg0)
	{
		Intent intent = new Intent(shopping, Reminder.class);
		if (shopping.shopping.getNotifyTime() != null)
		{
			intent.putExtra("init", FormatUtils
					.formatDateTime(shopping.shopping.getNotifyTime()));
		}
		shopping.startActivityForResult(intent, 8);
	}
}
