/*
 * Deletes the viewed diary after confirmation. The repository removes the record together with its
 * image and attachment lists. Only when that succeeds are the files deleted, the application flags
 * set so DiaryList reloads on resume, and the viewer closed. A declined prompt, a null item or a
 * failed removal leaves the viewer open.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

final class DiaryViewerDeleteClickListener implements View.OnClickListener {
	private final DiaryViewer viewer;
	
	DiaryViewerDeleteClickListener(DiaryViewer viewer){
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View v) {
		BlockingConfirm blockingConfirm = new BlockingConfirm();
		boolean confirmed = blockingConfirm.confirm(viewer, "确定要删除此记录？");
		if(confirmed && viewer.diaryItem!=null){
			DiaryRepository dbHelper = new DiaryRepository(viewer.getHelper());
			if(dbHelper.removeDiary(viewer.diaryItem.getId(), viewer.diaryItem.getImageList(), 
					viewer.diaryItem.getAttList())){
				FileUtils.deleteMediaFiles(viewer, viewer.diaryItem.getAttList());
				FileUtils.deleteMediaFiles(viewer, viewer.diaryItem.getImageList());
				
				ZXApplication app = (ZXApplication)viewer.getApplication();
				app.setBillingSynced(false);
				app.isSaving=true;
				app.isOffline=true;
				app.isLoading=true;
				viewer.finish();
			}
		}
	}
}
