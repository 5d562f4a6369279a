package com.jalnetor.zxc.ui.progress;

import android.app.Activity;
import android.view.View;

import com.jalnetor.zxc.ui.component.BlockingConfirm;

/**
 * Cancel button handler that asks for confirmation before leaving AddProgress.
 */
final class AddProgressCancelClickListener implements View.OnClickListener {
	final AddProgress progress;

	AddProgressCancelClickListener(AddProgress progress) {
		this.progress = progress;
	}

	@Override
	public final void onClick(View v) {
		BlockingConfirm confirmation = new BlockingConfirm();
		if (confirmation
				.confirm(this.progress, "编辑状态尚未保存，是否确认退出？")) {
			// Only after confirmation does it set RESULT_CANCELED and finish. If the user
			// declines, the screen stays open and no result is set.
			this.progress.setResult(Activity.RESULT_CANCELED);
			this.progress.finish();
		}
	}
}
