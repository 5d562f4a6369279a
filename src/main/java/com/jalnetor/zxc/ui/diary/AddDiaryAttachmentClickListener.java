/*
 * Reacts to taps on an attachment in the diary editor. Selecting one opens the stored file in
 * whichever app handles its MIME type. Deselecting asks for confirmation, then drops the media
 * from the editor's lists and adapter and queues it in pendingMediaList. The database rows and
 * files are only deleted when AddDiarySaveClickListener runs after a valid save, so leaving the
 * editor without saving removes nothing on disk.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

import java.io.File;

final class AddDiaryAttachmentClickListener implements SelectionListener {
	private final AddDiary diary;
	
	AddDiaryAttachmentClickListener(AddDiary diary){
		this.diary=diary;
	}
	
	@Override
	public void onItemSelected(Object data) {
		IzxMedia selectedItem = (IzxMedia)data;
		// The file path is the editor's baseDir joined to the stored name; resolveFile may return
		// null, and then nothing is launched.
		File targetFile = new File(diary.baseDir
				+ File.separator+ selectedItem.getLocalStoredName());
		targetFile = FileUtils.resolveFile(targetFile, selectedItem);
		if(targetFile != null){
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			intent.setAction(android.content.Intent.ACTION_VIEW); 
			String type = FileUtils.getMimeType(targetFile);
			intent.setDataAndType(Uri.fromFile(targetFile), type);
			diary.startActivity(intent);
		}
	}

	@Override
	public void onItemDeselected(Object data) {
		IzxMedia selectedItem = (IzxMedia)data;
		BlockingConfirm blockConfirm = new BlockingConfirm();
    	boolean confirmDelete = blockConfirm.confirm(diary, "是否删除附件？");
		if(confirmDelete){
			// The media is held in two separate lists plus the adapter, so each one has to drop
			// it.
			diary.attachmentMediaList.remove(selectedItem);
			diary.savedAttachmentList.remove(selectedItem);
			diary.attachmentAdapter.removeMedia(selectedItem);
			diary.attachmentAdapter.notifyDataSetChanged();
			// Once the last attachment is gone the grid is hidden, so no empty area is left on
			// screen.
			if(diary.attachmentAdapter.getCount()==0){
				diary.attachmentGrid.setVisibility(View.GONE);
			}
			// Deletion is deferred here: the save listener purges this queue from the repository
			// and the file system.
			diary.pendingMediaList.add(selectedItem);
		}

	}

	@Override
	public void onItemChecked(boolean checked, Object data) {
	}
}
