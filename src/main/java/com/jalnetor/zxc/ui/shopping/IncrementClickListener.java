/*
 * Raises the quantity field by one per click; a blank field is left untouched, so a number must be
 * entered first.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.zxc.common.FormatUtils;

// 采购项目数量文本框加数按钮点击事件
final class IncrementClickListener implements OnClickListener
{
	final AddShopping shopping;

	IncrementClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View v)
	{
		// 文本框中有值的时候
		if (!FormatUtils.isBlank(shopping.numberInput.getText().toString()))
		{
			// 每次点击按钮，文本框中的值递增1
			Integer newVal = FormatUtils.parseIntSafe(shopping.numberInput
					.getText().toString())
					+ 1;
			// Example: "5" is written back as "6".
			shopping.numberInput.setText(newVal.toString());
		}
	}
}
