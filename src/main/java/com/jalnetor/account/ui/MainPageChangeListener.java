/*
 * Reacts to a page change in the main pager by moving the tab indicator from the current page to
 * the new one. For pages 0 to 2, it also starts a host task with the page index when that page's
 * data is not marked synced.
 */
package com.jalnetor.account.ui;

import com.jalnetor.zxc.widget.PageChangeListener;

final class MainPageChangeListener implements PageChangeListener {
	final Main mainActivity;

	MainPageChangeListener(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onPageSelected(int pageIndex) {
		if (this.mainActivity.currentPage != pageIndex) {
			Main.moveTabIndicator(this.mainActivity, this.mainActivity.currentPage, pageIndex);
			// Page 0 resets its count colors before the sync check; indexes above 2 only move the
			// indicator.
			if (pageIndex == 0) {
				this.mainActivity.homePage.updateCountColors();
				if (!this.mainActivity.app.isBillingSynced())
					this.mainActivity.runTask(new Object[] { Integer.valueOf(pageIndex) });
			} else if (pageIndex == 1) {
				if (!this.mainActivity.app.isDiarySynced())
					this.mainActivity.runTask(new Object[] { Integer.valueOf(pageIndex) });
			} else if (pageIndex == 2)
				if (!this.mainActivity.app.isShoppingSynced())
					this.mainActivity.runTask(new Object[] { Integer.valueOf(pageIndex) });
		}
	}
}
