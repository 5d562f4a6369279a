/*
 * Asks before leaving AddShopping with unsaved edits and finishes only on a yes; a no leaves the
 * screen and its edits as they are.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.zxc.ui.component.BlockingConfirm;

final class ExitConfirmClickListener implements OnClickListener
{

	final AddShopping shopping;

	ExitConfirmClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View v)
	{
		if (new BlockingConfirm().confirm(shopping, "编辑状态尚未保存，是否确认退出？"))
		{
			// 确认退出后关闭页面
			shopping.finish();
		}
	}
}
