package com.jalnetor.zxc.ui.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.account.ui.BaseActivity;

public class TodoReminder extends BaseActivity{

	private View confirmButton;
	private View closeButton;
	private View cancelButton;
	IzxTodo todo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo_reminder);
		Intent intent = getIntent();
		if(intent.getSerializableExtra("DATA") != null){
			todo = (IzxTodo)intent.getSerializableExtra("DATA");
			System.out.println("create TodoReminder izxTodo.getTodoContent()="+todo.getTodoContent());
			todo.setIsShowed(1);
			TodoDao todoDao = new TodoDao(getHelper());
			// The shown flag is persisted on open, before any button is pressed.
			todoDao.saveTodo(todo);
			((TextView)findViewById(R.id.all_todo_date)).setText(FormatUtils.formatChineseMonthDayTime(todo.getNotifyTime()));
			ProjectRepository repository = new ProjectRepository(getHelper());
			((TextView)findViewById(R.id.all_todo_name)).setText(repository.getUserName(todo.getTodoOwner()));
			((TextView)findViewById(R.id.all_todo_content)).setText(todo.getTodoContent());
		}else{
			todo = null;
		}
		confirmButton = findViewById(R.id.todo_finish);
		confirmButton.setOnClickListener(new TodoDoneListener(this));
		closeButton = findViewById(R.id.todo_reminder_close);
		closeButton.setOnClickListener(new TodoCloseListener(this));
		
		cancelButton = findViewById(R.id.todo_reminder_add_bill);
		cancelButton.setOnClickListener(new TodoCancelListener(this));
	}

}
