package com.jalnetor.zxc.ui.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.TodoAdapter;

/**
 * 清除提醒时间点击事件
 *
 */
final class ClearNotifyClickListener implements View.OnClickListener {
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

	ClearNotifyClickListener(ToDoList list, IzxTodo todo, View todoView, TodoAdapter pendingAdapter, TodoAdapter doneAdapter) {
		this.list = list;
		this.todo = todo;
		this.view = todoView;
		this.pendingAdapter = pendingAdapter;
		this.doneAdapter = doneAdapter;
	}
	
	@Override
	public final void onClick(View v) {
		//清除待办事项提醒时间
		if (this.todo.getNotifyTime() != null && this.todo.getNotifyTime() >= System.currentTimeMillis()) {
			// The test is >=, so a time equal to now still counts as due. A time one hour ahead
			// sends the broadcast; a past time or no time sends nothing.
			Intent intent = new Intent();
			intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 5);
			bundle.putSerializable("DATA", this.todo);
			intent.putExtras(bundle);
			this.list.sendBroadcast(intent);
		}
		
		//设置提醒时间记录为空
		this.todo.setNotifyTime(null);
		
		//保存待办事项的修改内容
		ToDoList.updateTodo(this.list, this.todo);
		
		//收起提醒时间
		View notifyLayout = this.view.findViewById(R.id.linearlayout_notify_today);
		notifyLayout.setVisibility(View.GONE);
		
		// Both adapters are refreshed because the row may belong to either the pending or the done
		// list.
		this.pendingAdapter.notifyDataSetChanged();
		this.doneAdapter.notifyDataSetChanged();
	}
}
