/*
 * Tab handler that scrolls the main pager to page 0, and skips the call when the activity's
 * currentPage is already 0.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.widget.ScrollLayout;

final class FirstTabClickListener implements View.OnClickListener {
	private final ScrollLayout scrollLayout;
	final Main mainActivity;

	FirstTabClickListener(Main mainActivity, ScrollLayout scrollLayout) {
		this.mainActivity = mainActivity;
		this.scrollLayout = scrollLayout;
	}

	@Override
	public final void onClick(View view) {
		if (this.mainActivity.currentPage != 0)
			this.scrollLayout.scrollToPage(0);
	}
}
