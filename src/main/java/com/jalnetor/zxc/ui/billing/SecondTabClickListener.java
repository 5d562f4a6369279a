/*
 * Scrolls Billing's ScrollLayout to page 1 when its tab is clicked.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

import com.jalnetor.zxc.widget.ScrollLayout;

/**
 * Switches the billing page to the second tab.
 * 
 * @see Billing
 */
final class SecondTabClickListener implements View.OnClickListener {

	final Billing billing;
	private final ScrollLayout layout;

	SecondTabClickListener(Billing billing, ScrollLayout layout) {
		this.billing = billing;
		this.layout = layout;
	}

    @Override
    public final void onClick(View v) {
		// Skips the scroll when tab 1 is already current. This listener only reads currentTab and
		// never updates it.
		if (this.billing.currentTab != 1) {
		    this.layout.scrollToPage(1);
		}
	}
	
}
