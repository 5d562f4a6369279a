package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearTaskClickListener implements OnClickListener
{
	final AddShopping shopping;

	ClearTaskClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View arg0)
	{
		// Both clear buttons call the same clearSelection.
		AddShopping.clearSelection(shopping);
	}
}
