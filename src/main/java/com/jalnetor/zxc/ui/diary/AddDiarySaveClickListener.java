/*
 * Saves the edited diary and, only when saveDiary reports it valid, continues. It flags the
 * application state for a reload, purges the media queued for deletion and closes the editor with
 * RESULT_OK. An invalid save leaves the editor open and the queue untouched.
 */
package com.jalnetor.zxc.ui.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.ProjectRepository;

final class AddDiarySaveClickListener implements View.OnClickListener {
	private final AddDiary diary;
	
	AddDiarySaveClickListener(AddDiary diary){
		this.diary = diary;
	}
	
	@Override
    public void onClick(View v) {
		boolean valid = diary.saveDiary();
		if(valid){
			ZXApplication app = (ZXApplication)diary.getApplication();
			app.setBillingSynced(false);
        	app.isLoading=true;
        	// isSaving is the flag DiaryList.onResume checks before reloading its list.
        	app.isSaving=true;
        	app.isOffline=true;
        	
	        if(diary.pendingMediaList.size()>0){
	        	ProjectRepository repository = new ProjectRepository(diary.getHelper());
	        	// Both the repository rows and the files on disk are removed from the same queue.
	        	repository.deleteMedia(diary.pendingMediaList);
	        	FileUtils.deleteMediaFiles(diary, diary.pendingMediaList);
			}
			
			Intent intent = new Intent();
			diary.setResult(Activity.RESULT_OK, intent);
			diary.finish();
		}
    }
}
