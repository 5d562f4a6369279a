package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.todo.AddToDo;

final class AddTodoClickListener implements View.OnClickListener {
	final MainPanel panel;

	AddTodoClickListener(MainPanel panel) {
		this.panel = panel;
	}

	/**
	 * The host must be a Main, or the cast fails.
	 */
	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(AddToDo.class, 3);
	}
}
