/*
 * Holds one AddShopping and, on any click, calls its static takePhoto with that screen; the
 * clicked view plays no part.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Button handler that hands off to AddShopping.takePhoto.
 */
final class TakePhotoClickListener implements OnClickListener
{

	final AddShopping shopping;

	TakePhotoClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View arg0)
	{
		AddShopping.takePhoto(shopping);
	}
}
