/*
 * Opens the shopping list through the host's startProjectActivity with 0; the panel's host must be
 * a Main or the cast throws.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.shopping.ShoppingList;

final class ShoppingListClickListener implements View.OnClickListener {
	final MainPanel panel;

	ShoppingListClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(ShoppingList.class, 0);
	}
}
