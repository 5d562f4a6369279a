package com.jalnetor.zxc.ui.todo;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.adapter.TodoAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.ViewUtils;

/**	待办事项选择Callback*/
final class TodoActionCallback implements SelectionListener {
	/** 引用Activity */
	final ToDoList list;
	
	/** 待办事项列表适配器 */
	private final TodoAdapter pendingAdapter;
	
	/** 完成事项列表适配器 */
	private final TodoAdapter doneAdapter;
	
	TodoActionCallback(ToDoList list, TodoAdapter pendingAdapter, TodoAdapter doneAdapter) {
		this.list = list;
		this.pendingAdapter = pendingAdapter;
		this.doneAdapter = doneAdapter;
	}
	
	/**
	 * selectable must be an IzxTodo, or the cast throws ClassCastException.
	 */
	@Override
	public final void onItemSelected(Object selectable) {
		//显示待办事项操作菜单
		ToDoList.showDetailPopup(this.list, (IzxTodo)selectable);
	}
	
	/**
	 * Lists change only when toggleTodoCompleted succeeds. Heights and empty views below are refreshed either
	 * way.
	 */
	@Override
	public final void onItemChecked(boolean selected, Object selectable) {
		IzxTodo clickTodo = (IzxTodo)selectable;
				
		if (selected) {
			//保存当前待办事项的状态
			if (this.list.toggleTodoCompleted(clickTodo)) {
				//重新设置待办事项列表
				this.pendingAdapter.getTodos().remove(clickTodo);
				this.pendingAdapter.notifyDataSetChanged();
				
				//重新设置已完成待办事项
				clickTodo.setIsCompleted(1);
				clickTodo.setCompletedAt(System.currentTimeMillis());
				this.doneAdapter.getTodos().add(0, clickTodo);
				this.doneAdapter.notifyDataSetChanged();
				
				//重新设置待办事项提醒
				if (clickTodo.getNotifyTime() != null && clickTodo.getNotifyTime() >= System.currentTimeMillis()) {
					//创建广播Intent，发送广播给SetReminderReceiver
					Intent intent = new Intent();
					// Sent only while the notify time is now or later: a time one hour ahead sends
					// TYPE 5, a past time sends nothing.
					intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
					Bundle bundle = new Bundle();
					bundle.putInt("TYPE", 5);
					bundle.putSerializable("DATA", clickTodo);
					intent.putExtras(bundle);
					this.list.sendBroadcast(intent);
				}
			}
		} else {
			//修改待办事项状态
			if (this.list.toggleTodoCompleted(clickTodo)) {
				//重新设置已完成待办事项列表
				this.doneAdapter.getTodos().remove(clickTodo);
				this.doneAdapter.notifyDataSetChanged();
				
				//重新设置进行中待办事项
				clickTodo.setIsCompleted(0);
				this.pendingAdapter.getTodos().add(0, clickTodo);
				this.pendingAdapter.notifyDataSetChanged();
				
				//重新设置待办事项提醒
				if (clickTodo.getNotifyTime() != null && clickTodo.getNotifyTime() >= System.currentTimeMillis()) {
					//创建广播Intent，发送广播给SetReminderReceiver
					Intent intent = new Intent();
					// The same due-time test as above, but the request is TYPE 2.
					intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
					Bundle bundle = new Bundle();
					bundle.putInt("TYPE", 2);
					bundle.putSerializable("DATA", clickTodo);
					intent.putExtras(bundle);
					this.list.sendBroadcast(intent);
				}
			}
			
		}
		
		//设置列表的高度
		ToDoList.clearBillingSynced(this.list);
		// The clearBillingSynced call above also runs whether or not the toggle succeeded. Each
		// list view is sized from its own adapter's itemHeight.
		ViewUtils.setListViewHeight(this.list.uncompletedListView, this.pendingAdapter.itemHeight);
		ViewUtils.setListViewHeight(this.list.completedListView, this.doneAdapter.itemHeight);
		
		// Each empty view is updated from its own list, and the hint call, which takes both empty
		// views, comes after them.
		ToDoList.updateHeaderVisibility(this.list.uncompletedEmptyView, this.list.uncompletedListView);
		ToDoList.updateHeaderVisibility(this.list.completedEmptyView, this.list.completedListView);
		ToDoList.updateEmptyHint(this.list.emptyHintView, this.list.uncompletedEmptyView, this.list.completedEmptyView);
	}

	@Override
	public final void onItemDeselected(Object selectable) {
		this.list.selectedTodo = (IzxTodo)selectable;
		
		this.list.showBottomMenu();
	}
}
