/*
 * Click handler that forwards every click, whichever view sent it, to the AddDiary it was built
 * with.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

/**
 * Opens the camera through AddDiary.openCamera.
 */
final class AddDiaryCameraClickListener implements View.OnClickListener {
	private final AddDiary diary;
	
	AddDiaryCameraClickListener(AddDiary diary){
		this.diary=diary;
	}
	
	@Override
	public void onClick(View v) {
        diary.openCamera();
	}
}
