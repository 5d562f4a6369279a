/*
 * Dialog choice handler that always closes the dialog and opens the project-name screen only for
 * the choice with index 0; any other choice just closes it.
 */
package com.jalnetor.account.ui;

import android.content.DialogInterface;

import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.ui.project.ProjectName;

final class ProjectNameConfirmListener implements DialogInterface.OnClickListener {
	final Main mainActivity;

	ProjectNameConfirmListener(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0)
			ViewUtils.startActivity(this.mainActivity, ProjectName.class);
	}
}
