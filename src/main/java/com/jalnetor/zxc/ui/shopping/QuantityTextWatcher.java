/*
 * Calls AddShopping.updateAmount after each text change, including programmatic setText calls, so
 * the computed amount keeps up with the field; the other two callbacks are empty.
 */
package com.jalnetor.zxc.ui.shopping;

import android.text.Editable;
import android.text.TextWatcher;

// 数量变更时
final class QuantityTextWatcher implements TextWatcher
{

	final AddShopping shopping;

	QuantityTextWatcher(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void afterTextChanged(Editable arg0)
	{
		AddShopping.updateAmount(shopping);
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3)
	{
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3)
	{
	}
}
