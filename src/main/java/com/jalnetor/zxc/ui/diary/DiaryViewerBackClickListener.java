/*
 * Closes the diary viewer when its back button is tapped.
 */
package com.jalnetor.zxc.ui.diary;

import android.view.View;

final class DiaryViewerBackClickListener implements View.OnClickListener {
	private final DiaryViewer viewer;

	DiaryViewerBackClickListener(DiaryViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onClick(View v) {
		viewer.finish();
	}
}
