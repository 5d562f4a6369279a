/*
 * Moves the tab indicator from the current tab to a newly selected page; selecting the page that
 * is already current does nothing.
 */
package com.jalnetor.zxc.ui.diary;

import com.jalnetor.zxc.widget.PageChangeListener;

final class DiaryPageChangeListener implements PageChangeListener {
	private final Diary diary;
	
	DiaryPageChangeListener(Diary diary){
		this.diary=diary;
	}
	
	@Override
    public void onPageSelected(int whichPage){
          if(diary.currentTabIndex != whichPage){
        	  diary.moveTabIndicator(diary.currentTabIndex, whichPage);
          }
    }
}
