package com.jalnetor.zxc.ui.receiver;

import android.view.View;

final class TodoCancelListener implements View.OnClickListener {

    final TodoReminder reminder;

    TodoCancelListener(TodoReminder todoreminder) {
        super();
        reminder = todoreminder;
    }

    @Override
	public final void onClick(View view) {
        reminder.finish();
    }
}
