package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.todo.ToDoList;

final class ToDoListClickListener implements View.OnClickListener {
	final MainPanel panel;

	ToDoListClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(ToDoList.class, 0);
	}
}
