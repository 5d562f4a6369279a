/*
 * Opens the full-screen image viewer from the diary viewer. It passes every image the grid adapter
 * holds inside a new DiaryListItem, plus the tapped image's index as the start position. It
 * reaches the images only through imageAdapter, which onCreate sets only when the diary has at
 * least one image. Deselection and checking do nothing here.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.ui.component.ImageViewer;

import java.util.List;

final class DiaryViewerImageClickListener implements SelectionListener {
	private final DiaryViewer viewer;
	
	DiaryViewerImageClickListener(DiaryViewer viewer){
		this.viewer = viewer;
	}
	
	@Override
	public void onItemSelected(Object data) {
		IzxMedia selectedItem = (IzxMedia)data;
		List<IzxMedia> mediaList = viewer.imageAdapter.getMediaList();
		
		int currentIndex = FileUtils.indexOfMedia(selectedItem, mediaList);

		DiaryListItem li = new DiaryListItem();
		li.setImageList(mediaList);
		
		Intent intent = new Intent(viewer, ImageViewer.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.diary", li);
		intent.putExtras(bundle);
		intent.putExtra("position", currentIndex);
		viewer.startActivityForResult(intent, 0);
	}

	@Override
	public void onItemDeselected(Object data) {
	}

	@Override
	public void onItemChecked(boolean checked, Object data) {
	}
}
