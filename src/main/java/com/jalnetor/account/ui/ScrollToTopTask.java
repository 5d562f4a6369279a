/*
 * Runnable posted by the finance chart presenter to scroll its scroll view back to the top.
 */
package com.jalnetor.account.ui;

final class ScrollToTopTask implements Runnable {
	
	final FinanceChartPresenter presenter;
	ScrollToTopTask(final FinanceChartPresenter presenter) {

		this.presenter = presenter;
	}
	
	@Override
	public final void run() {

		presenter.scrollView.scrollTo(0, 0);
	}
}
