/*
 * Opens a tapped attachment from the diary viewer in an external app chosen by its MIME type. The
 * file path is mediaDir plus the media's stored name, passed through resolveFile; a null result
 * launches nothing. Any exception, such as no installed app handling the type, is caught and shown
 * as a toast instead of escaping the click handler.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.net.Uri;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.callback.SelectionListener;

import java.io.File;

final class DiaryViewerAttachmentClickListener implements SelectionListener {
	private final DiaryViewer viewer;
	
	DiaryViewerAttachmentClickListener(DiaryViewer viewer){
		this.viewer = viewer;
	}
	
	@Override
	public void onItemSelected(Object data) {
		try {
			IzxMedia selectedItem = (IzxMedia) data;
			File targetFile = new File(viewer.mediaDir + File.separator+ selectedItem.getLocalStoredName());
			targetFile = FileUtils.resolveFile(targetFile, selectedItem);
			if(targetFile != null){
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				String type = FileUtils.getMimeType(targetFile);
				intent.setDataAndType(Uri.fromFile(targetFile), type);
				viewer.startActivity(intent);
			}
		} catch (Exception e) {
			viewer.showToast("找不到附件的打开程序或者打开出错！");
		}
	}

	/**
	 * Deselection and checking have no effect in the read-only viewer.
	 */
	@Override
	public void onItemDeselected(Object data) {
	}

	@Override
	public void onItemChecked(boolean checked, Object data) {
	}
}
