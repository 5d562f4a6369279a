package com.jalnetor.zxc.ui.diary;

import android.view.View;

/**
 * Opens the camera through AddDiary.openCamera.
 */
final class AddDiaryEditorClickListener implements View.OnClickListener {
	private final AddDiary diary;
	
	AddDiaryEditorClickListener(AddDiary diary){
		this.diary=diary;
	}
	
	@Override
	public void onClick(View v) {
        diary.openCamera();
	}
}
