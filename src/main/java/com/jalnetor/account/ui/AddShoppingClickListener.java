/*
 * Opens the add-shopping screen through the host's startProjectActivity with 4; the panel's host
 * must be a Main or the cast throws.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.shopping.AddShopping;

final class AddShoppingClickListener implements View.OnClickListener {
	final MainPanel panel;

	AddShoppingClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(AddShopping.class, 4);
	}
}
