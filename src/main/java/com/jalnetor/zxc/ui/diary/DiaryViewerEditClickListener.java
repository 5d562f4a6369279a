/*
 * Opens the diary editor on the viewed item, passed under the diary key. It then finishes the
 * viewer, so the viewer is not left on the back stack showing the content as it was before
 * editing.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class DiaryViewerEditClickListener implements View.OnClickListener {
	private final DiaryViewer viewer;
	
	DiaryViewerEditClickListener(DiaryViewer viewer){
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View v) {
    	Intent intent = new Intent(viewer, AddDiary.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.diary", viewer.diaryItem);
		intent.putExtras(bundle);
		viewer.startActivity(intent);
		viewer.finish();
	}
}
