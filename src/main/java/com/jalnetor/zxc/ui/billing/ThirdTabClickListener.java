/*
 * Scrolls Billing's ScrollLayout to page 2 when its tab is clicked.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

import com.jalnetor.zxc.widget.ScrollLayout;

/**
 * Switches the billing page to the third tab.
 * 
 * @see Billing
 */
final class ThirdTabClickListener implements View.OnClickListener {

	final Billing billing;
	private final ScrollLayout layout;

	ThirdTabClickListener(Billing billing, ScrollLayout layout) {
	    this.billing = billing;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
	    // Skips the scroll when tab 2 is already current. This listener only reads currentTab and
	    // never updates it.
	    if (this.billing.currentTab != 2) {
	        this.layout.scrollToPage(2);
	    }
	}

}
