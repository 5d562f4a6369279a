package com.jalnetor.zxc.ui.todo;

import android.view.View;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.adapter.TodoAdapter;

/**
 * 待办事项长按事件
 *
 */
final class TodoLongClickListener implements View.OnLongClickListener {
	/** 记录Activity引用 */
	final ToDoList list;
	
	/** 列表适配器 */
	private final TodoAdapter adapter;
	
	TodoLongClickListener(ToDoList list, TodoAdapter adapter) {
		this.list = list;
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		IzxTodo todo = this.adapter.getTodos().get(0);
		ToDoList.showDetailPopup(this.list, todo);
		// Returns false, so the long click is not consumed.
		return false;
	}
}
