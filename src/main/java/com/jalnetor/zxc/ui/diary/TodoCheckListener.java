package com.jalnetor.zxc.ui.diary;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.TodoAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.db.TodoDao;

final class TodoCheckListener implements SelectionListener {
	final DiaryOverviewPresenter overview;
	private final TodoAdapter	todoAdapter;

	TodoCheckListener(DiaryOverviewPresenter ctx, TodoAdapter adapter) {
		this.overview = ctx;
		this.todoAdapter = adapter;
	}

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	public final void onItemChecked(boolean checked, Object item) {
		IzxTodo todo = (IzxTodo) item;
		// A new DAO is built on each check.
		TodoDao todoDao = new TodoDao(this.overview.activity.getHelper());
		if (todoDao.toggleTodoCompleted(todo)) {
			// Unchecked stores 0 and checked stores 1.
			todo.setIsCompleted(checked ? 1 : 0);
			this.todoAdapter.notifyDataSetChanged();
		}
		((ZXApplication) this.overview.activity.getApplication()).setBillingSynced(false);
	}

	@Override
	public final void onItemDeselected(Object item) {
	}
}
