/*
 * Turns a long press on the unfinished list into showShoppingDetail. It resolves the ListView's
 * selected position against the adapter passed in at construction.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.ListView;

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
		// Shows the list's selected item; with none selected nothing is shown.
		int position = ((ListView) anchor).getSelectedItemPosition();
		// getSelectedItemPosition returns a negative value when nothing is selected, hence the
		// guard.
		IzxShopping shopping = position < 0 ? null : itemAdapter.getShoppings().get(position);
		ShoppingList.showShoppingDetail(list, shopping);
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
