/*
 * Tab click handler that scrolls the Diary screen's ScrollLayout to page 2.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

import com.jalnetor.zxc.widget.ScrollLayout;

final class DiaryTabClickListener implements View.OnClickListener {
	final Diary diary;
	
	DiaryTabClickListener(Diary diary, ScrollLayout sl) {
		this.diary = diary;
		this.scrollLayout = sl;
	}
	
	@Override
	public final void onClick(View v) {
		// Nothing happens when currentTabIndex is already 2.
		if (diary.currentTabIndex != 2)
			this.scrollLayout.scrollToPage(2);
	}
	
	private final ScrollLayout	scrollLayout;
}
