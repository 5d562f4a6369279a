/*
 * Runs when the budget ScrollLayout lands on a page. On a real change it moves the tab indicator
 * from the old page to the new one. For page 0 or 1, it runs the Budget load task only while that
 * page is still marked showEmpty.
 */
package com.jalnetor.zxc.ui.budget;

final class PageChangeListener implements com.jalnetor.zxc.widget.PageChangeListener {
	final Budget budget;
	PageChangeListener(Budget budget) {
		this.budget = budget;
	}
	
	@Override
	public void onPageSelected(int viewIndex) {
		if (budget.currentPage == viewIndex) { // 未切换
		} else { // 有切换
			Budget.moveTabIndicator(budget, budget.currentPage, viewIndex);
			if (viewIndex == 0 && budget.firstPage.showEmpty) { // 第一页：第一次加载
				// The task gets the page index as its only argument.
				budget.runTask(new Object[]{viewIndex});
			} else if (viewIndex == 1 && budget.secondPage.showEmpty) { // 第二页：第一次加载
				budget.runTask(new Object[]{viewIndex});
			}
		}
	}
}
