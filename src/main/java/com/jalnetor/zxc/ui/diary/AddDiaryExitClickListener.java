/*
 * Asks whether to leave the editor with unsaved edits and closes it only on a yes; a no leaves
 * everything as it was.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

import com.jalnetor.zxc.ui.component.BlockingConfirm;

final class AddDiaryExitClickListener implements View.OnClickListener {
	private final AddDiary diary;
	
	AddDiaryExitClickListener(AddDiary diary){
		this.diary=diary;
	}
	
	@Override
	public void onClick(View v) {
    	BlockingConfirm blockConfirm = new BlockingConfirm();
    	if(blockConfirm.confirm(diary, "编辑状态尚未保存，是否确认退出？")){
    		diary.finish();
    	}
	}
}
