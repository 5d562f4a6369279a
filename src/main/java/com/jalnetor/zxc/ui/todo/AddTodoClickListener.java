package com.jalnetor.zxc.ui.todo;

import android.content.Intent;
import android.view.View;

/**
 * 新增待办事项按钮点击事件
 *
 */
final class AddTodoClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final ToDoList list;

	/**
	 * 事件构造函数
	 * @param activity
	 */
	AddTodoClickListener(ToDoList activity) {
		this.list = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//添加待办事项界面
		Intent intent = new Intent(this.list, AddToDo.class);
		// Request code 0, so the list activity's onActivityResult receives the outcome.
		this.list.startActivityForResult(intent, 0);	
	}
}
