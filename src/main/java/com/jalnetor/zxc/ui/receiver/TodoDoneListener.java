package com.jalnetor.zxc.ui.receiver;

import android.view.View;
import android.widget.Toast;

import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.db.TodoDao;

final class TodoDoneListener implements View.OnClickListener {

    final TodoReminder reminder;

    TodoDoneListener(TodoReminder todoreminder) {
        super();
        reminder = todoreminder;
    }

    @Override
	public final void onClick(View view) {
        if (reminder.todo != null) {
            TodoDao todoDao = new TodoDao(reminder.getHelper());
            reminder.todo = todoDao.getTodoById(reminder.todo.getIzxid());
            reminder.todo.setIsCompleted(Integer.valueOf(1));
            reminder.todo.setCompletedAt(Long.valueOf(System.currentTimeMillis()));
			reminder.todo.setWhoCompleted(reminder.getHelper().getCurrentUserId());
            todoDao.updateTodo(reminder.todo);
			ZXApplication application = (ZXApplication) reminder.getApplication();
			application.isDebug = true;
			application.setBillingSynced(false);
        }
        Toast.makeText(reminder.getApplicationContext(), "已将该任务标记成功！", Toast.LENGTH_SHORT).show();
        reminder.finish();
    }
}
