package com.jalnetor.zxc.ui.progress;

import android.app.Activity;
import android.view.View;

import com.jalnetor.beans.IzxPhase;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FormatUtils;

/**
 * Save button handler that copies the text and the selected phase into the activity's task and
 * saves it.
 */
final class AddProgressSaveClickListener implements View.OnClickListener {
	final AddProgress progress;

	AddProgressSaveClickListener(AddProgress progress) {
		this.progress = progress;
	}

	@Override
	public final void onClick(View v) {
		// Blank content makes the click do nothing.
		if (!FormatUtils.isBlank(this.progress.contentInput.getText()
				.toString())) {
			this.progress.task.setTaskContent(this.progress.contentInput.getText()
					.toString());
			IzxPhase phase = (IzxPhase) this.progress.phaseSpinner.getSelectedItem();
			// The phase id comes from the spinner's current selection.
			this.progress.task.setPhaseIzxid(phase.getIzxid());
			// On a successful save it clears the application's shopping-synced flag, returns
			// RESULT_OK and finishes. On failure the screen stays open with the task already
			// changed in memory.
			if (this.progress.getPhaseDao().saveTask(this.progress.task)) {
				((ZXApplication) this.progress.getApplication()).setShoppingSynced(false);
				this.progress.setResult(Activity.RESULT_OK);
				this.progress.finish();
			}
		}
	}
}
