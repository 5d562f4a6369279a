package com.jalnetor.zxc.ui.todo;

import android.view.View;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.TodoAdapter;

/**
 * 清除进程所在行的点击事件
 *
 */
final class ClearTaskClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final ToDoList list;
	
	/**  点击时的待办事项 */
	private final IzxTodo todo;
	
	/** 清除按钮所在的View */
	private final View view;
	
	/** 待办事项列表数据适配器 */
	private final TodoAdapter pendingAdapter;
	
	/** 已完成待办事项列表数据适配器 */
	private final TodoAdapter doneAdapter;

	ClearTaskClickListener(ToDoList list, IzxTodo todo, View todoView, TodoAdapter pendingAdapter, TodoAdapter doneAdapter) {
		this.list = list;
		this.todo = todo;
		this.view = todoView;
		this.pendingAdapter = pendingAdapter;
		this.doneAdapter = doneAdapter;
	}
	
	@Override
	public final void onClick(View v) {
		//设置进程记录为空
		this.todo.setTaskIzxid(null);
		
		//保存待办事项的修改内容
		ToDoList.updateTodo(this.list, this.todo);
		
		//收起进程信息
		View taskLayout = this.view.findViewById(R.id.linearlayout_task);
		taskLayout.setVisibility(View.GONE);
		
		// Both adapters are notified because the row can sit in either the pending or the done
		// list.
		this.pendingAdapter.notifyDataSetChanged();
		this.doneAdapter.notifyDataSetChanged();
	}
}
