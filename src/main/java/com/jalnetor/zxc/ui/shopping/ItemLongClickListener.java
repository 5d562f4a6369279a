package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.zxc.adapter.ShoppingAdapter;

/**
 * 未完成的采购项目列表长按事件，显示详细信息弹出框
 */
final class ItemLongClickListener implements OnLongClickListener
{

	final ShoppingList list;

	private final ShoppingAdapter itemAdapter;

	ItemLongClickListener(ShoppingList list, ShoppingAdapter itemAdapter)
	{
		this.list = list;
		this.itemAdapter = itemAdapter;
	}

	@Override
	public final boolean onLongClick(View anchor)
	{
		// Shows the adapter's first item whatever was pressed, so the list must not be empty.
		IzxShopping shopping = itemAdapter.getShoppings().get(0);
		ShoppingList.showShoppingDetail(list, shopping);
		// Returning false reports the long click as not consumed.
		return false;
	}
}
