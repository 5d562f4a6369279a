/*
 * Starts the diary editor marked as coming from the camera, but only when the host reports a
 * current project; the result returns to the host with request code 1.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.ui.diary.AddDiary;

final class CameraDiaryClickListener implements View.OnClickListener {
	final MainPanel panel;

	CameraDiaryClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		if (((Main) this.panel.host).hasCurrentProject(true)) {
			Intent intent = new Intent(this.panel.host, AddDiary.class);
			intent.putExtra("from", "camera");
			this.panel.host.startActivityForResult(intent, 1);
		}
	}
}
