package com.jalnetor.zxc.ui.receiver;

import android.view.View;

final class TodoCloseListener implements View.OnClickListener {

    final TodoReminder reminder;

    TodoCloseListener(TodoReminder todoreminder) {
        super();
        reminder = todoreminder;
    }

    @Override
	public final void onClick(View view) {
        reminder.finish();
    }
}
