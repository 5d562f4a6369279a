package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 确认项目名称，校验通过后执行任务
 */
final class ConfirmNameListener implements View.OnClickListener {
	final ProjectName name;

	ConfirmNameListener(ProjectName name) {
		this.name = name;
	}

	/**
	 * The task runs with argument 1 only after checkName succeeds.
	 */
	public final void onClick(View v) {
		if (name.checkName()) {
			name.runTask(new Object[] { Integer.valueOf(1) });
		}
	}
}
