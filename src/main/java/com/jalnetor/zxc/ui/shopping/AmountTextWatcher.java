/*
 * Recomputes the AddShopping amount on every edit of the watched field by calling updateAmount
 * from afterTextChanged; the other two TextWatcher callbacks are left empty.
 */
package com.jalnetor.zxc.ui.shopping;

import android.text.Editable;
import android.text.TextWatcher;

// 金额变更时
final class AmountTextWatcher implements TextWatcher
{

	final AddShopping shopping;

	AmountTextWatcher(AddShopping shopping)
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
