/*
 * Writes a shopping item's completed state when its checkbox in the overview is toggled.
 */
package com.jalnetor.zxc.ui.diary;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.ShoppingAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.db.ShoppingDao;

final class ShoppingCheckListener implements SelectionListener {
	final DiaryOverviewPresenter overview;
	private final ShoppingAdapter	shoppingAdapter;

	ShoppingCheckListener(DiaryOverviewPresenter ctx,
			ShoppingAdapter adapter) {
		this.overview = ctx;
		this.shoppingAdapter = adapter;
	}

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	public final void onItemChecked(boolean checked, Object item) {
		IzxShopping shopping = (IzxShopping) item;
		// A new DAO is built on each check, using the overview activity's database helper.
		ShoppingDao shoppingDao = new ShoppingDao(
				this.overview.activity.getHelper());
		// The in-memory item and the list are updated only when the database toggle returns true.
		if (shoppingDao.toggleShoppingCompleted(shopping)) {
			// Unchecked stores 0 and checked stores 1.
			shopping.setIsCompleted(checked ? 1 : 0);
			this.shoppingAdapter.notifyDataSetChanged();
		}
		((ZXApplication) this.overview.activity.getApplication()).setBillingSynced(false);
	}

	@Override
	public final void onItemDeselected(Object item) {
	}
}
