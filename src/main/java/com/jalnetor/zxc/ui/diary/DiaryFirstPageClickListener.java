/*
 * Scrolls the diary's paged layout to the first page, but only when that page is not already the
 * current tab.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

import com.jalnetor.zxc.widget.ScrollLayout;

final class DiaryFirstPageClickListener implements View.OnClickListener {
	private final Diary diary;
	private final ScrollLayout layout;
	
	DiaryFirstPageClickListener(Diary diary, ScrollLayout layout){
		this.diary=diary;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		if(diary.currentTabIndex != 0){
			this.layout.scrollToPage(0);
      	}
	}
}
