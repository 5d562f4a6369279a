/*
 * Handles taps on an image thumbnail in the diary editor. Selecting an image opens the full-screen
 * viewer over the adapter's whole list, starting at the tapped item. Deselecting asks for
 * confirmation, then removes the image from the editor's lists and adapter and queues it in
 * pendingMediaList. The save listener later deletes the queued image's record and file, but only
 * after a valid save.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.zxc.ui.component.ImageViewer;

import java.util.List;

final class AddDiaryImageClickListener implements SelectionListener {
	private final AddDiary diary;
	
	AddDiaryImageClickListener(AddDiary diary){
		this.diary=diary;
	}
	
	@Override
	public void onItemSelected(Object data) {
		IzxMedia selectedItem = (IzxMedia)data;
		List<IzxMedia> mediaList = diary.imageAdapter.getMediaList();
		
		// This is the tapped image's index within the adapter list, sent to the viewer as its
		// starting position.
		int currentIndex = FileUtils.indexOfMedia(selectedItem, mediaList);

		DiaryListItem li = new DiaryListItem();
		// The image list travels to the viewer inside a new DiaryListItem, stored under the diary
		// key.
		li.setImageList(mediaList);
		
		Intent intent = new Intent(diary, ImageViewer.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.diary", li);
		intent.putExtras(bundle);
		intent.putExtra("position", currentIndex);
		diary.startActivityForResult(intent, 0);
	}

	@Override
	public void onItemDeselected(Object data) {
		IzxMedia selectedItem = (IzxMedia)data;
		BlockingConfirm blockConfirm = new BlockingConfirm();
    	boolean confirmDelete = blockConfirm.confirm(diary, "是否删除图片？");
		if(confirmDelete){
			diary.imageMediaList.remove(selectedItem);
			diary.savedImageList.remove(selectedItem);
			diary.imageAdapter.removeMedia(selectedItem);
			diary.imageAdapter.notifyDataSetChanged();
			// When the last image is removed the grid is hidden rather than left as an empty area.
			if(diary.imageAdapter.getCount()==0){
				diary.imageGrid.setVisibility(View.GONE);
			}

			// Nothing is deleted yet; the queued image is purged only if the diary is then saved.
			diary.pendingMediaList.add(selectedItem);
		}
	}

	@Override
	public void onItemChecked(boolean checked, Object data) {
	}
}
