/*
 * Opens the file browser activity to pick an attachment, starting at the sdcard path with
 * directory selection turned off.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.util.fileexplorer.FileDialog;

final class AddDiaryFileSelectClickListener implements View.OnClickListener {
	private final AddDiary diary;
	
	AddDiaryFileSelectClickListener(AddDiary diary){
		this.diary = diary;
	}
	
	@Override
    public void onClick(View v) {
        Intent intent = new Intent(diary.getBaseContext(), FileDialog.class);
        intent.putExtra("START_PATH", "/sdcard");
        //can user select directories or not
        intent.putExtra("CAN_SELECT_DIR", false);
        // Request code 4 tags the picked file when it comes back through the editor's
        // activity-result callback.
        diary.startActivityForResult(intent, 4);
	}
}
