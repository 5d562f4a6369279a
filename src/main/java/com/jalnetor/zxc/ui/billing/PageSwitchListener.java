/*
 * Reacts to page changes on Billing by moving the tab indicator from the old tab to the new one
 * and reloading the new page when needed.
 */
package com.jalnetor.zxc.ui.billing;

import com.jalnetor.zxc.widget.PageChangeListener;

final class PageSwitchListener implements PageChangeListener {

	final Billing billing;

	@Override
	public final void onPageSelected(int cur) {
		// Selecting the page that is already current does nothing.
		if (billing.currentTab != cur) {
			billing.moveTabIndicator(billing.currentTab, cur);
			// Page 0 is the phase tab, 1 the month tab and 2 the budget item tab. A page is
			// reloaded through runTask with its index only when its tab's expanded flag is set.
			if (cur == 1 && billing.monthTab.expanded) {
				billing.runTask(cur);
			} else if (cur == 0 && billing.phaseTab.expanded) {
				billing.runTask(cur);
			} else if (cur == 2 && billing.budgetItemTab.expanded) {
				billing.runTask(cur);
			}
		}
	}

	PageSwitchListener(Billing billing) {
		this.billing = billing;
	}

}
