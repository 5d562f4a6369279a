/*
 * Click handler that calls AddShopping's static showTaskPhaseDialog for the screen passed in at
 * construction, whichever view was clicked.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

// 显示预算和进程选择框点击事件
final class TaskTextClickListener implements OnClickListener
{
	final AddShopping shopping;

	TaskTextClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View v)
	{
		// The task text and its icon open the same dialog.
		AddShopping.showTaskPhaseDialog(shopping);
	}
}
