/*
 * Lowers the quantity field by one per click, never going below zero, and ignores clicks while the
 * field is blank.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.zxc.common.FormatUtils;

// 采购项目数量文本框减数按钮点击事件
final class DecrementClickListener implements OnClickListener
{

	final AddShopping shopping;

	DecrementClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View v)
	{
		// 文本框中有值的时候
		if (!FormatUtils.isBlank(shopping.numberInput.getText().toString()))
		{
			Integer newVal = FormatUtils.parseIntSafe(shopping.numberInput
					.getText().toString());
			// 每次点击按钮，文本框中的值递减1且有最小值限定
			if (newVal > 0)
			{
				// Example: "3" becomes "2", while "0" is written back as "0".
				newVal--;
			}
			shopping.numberInput.setText(newVal.toString());
		}
	}
}
