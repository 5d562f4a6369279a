package com.jalnetor.zxc.ui.todo;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.common.FormatUtils;

final class ReminderClickListener implements android.view.View.OnClickListener {
    final AddToDo addToDoActivity; //Reference to parent activity

    ReminderClickListener(AddToDo addtodo1) {
        addToDoActivity = addtodo1;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(addToDoActivity, Reminder.class);
        // Passes the current notify time as "init" so Reminder opens on it. With no notify time,
        // Reminder starts at the current time.
        if (addToDoActivity.todo.getNotifyTime() != null)
            intent.putExtra("init", FormatUtils.formatDateTime(addToDoActivity.todo.getNotifyTime()));
        // The chosen value returns as the "reminder" extra to AddToDo.onActivityResult.
        addToDoActivity.startActivityForResult(intent, 0);
    }
}
