package com.jalnetor.zxc.ui.todo;

import android.view.View;
import android.widget.ListView;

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
		// The list's selected item; with none selected no popup is shown.
		int position = ((ListView) v).getSelectedItemPosition();
		IzxTodo todo = position < 0 ? null : this.adapter.getTodos().get(position);
		ToDoList.showDetailPopup(this.list, todo);
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
