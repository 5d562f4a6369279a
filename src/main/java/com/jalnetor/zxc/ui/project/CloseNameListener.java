/*
 * Close handler that finishes the ProjectName activity on any click.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 项目命名界面关闭事件
 *
 * @see ProjectName
 */
final class CloseNameListener implements View.OnClickListener {
	final ProjectName name;

	CloseNameListener(ProjectName name) {
		this.name = name;
	}

	public final void onClick(View v) {
		this.name.finish();
	}
}
