package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearBugetClickListener implements OnClickListener
{

	final AddShopping shopping;

	ClearBugetClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View v)
	{
		// Both clear buttons call the same clearSelection.
		AddShopping.clearSelection(shopping);
	}
}
