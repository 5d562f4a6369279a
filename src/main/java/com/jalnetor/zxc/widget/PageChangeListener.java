/*
 * Callback that ScrollLayout calls with the new zero-based page index whenever its current page
 * changes.
 */
package com.jalnetor.zxc.widget;

/**
 * Told the index of the page that a ScrollLayout has moved to.
 */
public interface PageChangeListener {
	void onPageSelected(int page);
}
