/*
 * Tab click handler that asks the ScrollLayout to scroll to page 0. It does nothing when Budget
 * already reports page 0 as current.
 */
package com.jalnetor.zxc.ui.budget;

import android.view.View;

import com.jalnetor.zxc.widget.ScrollLayout;

final class TabZeroListener implements View.OnClickListener {
	final Budget budget;
	private final ScrollLayout scrollLayout;
	TabZeroListener(Budget budget, ScrollLayout scroller) {
		this.budget = budget;
		this.scrollLayout = scroller;
	}
	
	@Override
	public void onClick(View v) {
		if (budget.currentPage != 0) {
			scrollLayout.scrollToPage(0);
		}
	}
}
