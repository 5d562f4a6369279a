package com.jalnetor.zxc.ui.diary;

import android.view.View;
import android.widget.ListView;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.ShoppingAdapter;
import com.jalnetor.zxc.adapter.TodoAdapter;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.account.ui.BaseActivity;

import java.util.List;

public final class DiaryOverviewPresenter {
	BaseActivity						activity;
	public String						date;
	ListView								shoppingList;
	ListView								todoList;

	private List<IzxTodo>				todos;
	private List<IzxShopping>		shoppings;

	/**
	 * Both DAOs are created on the first loadData and reused by later calls.
	 */
	private ShoppingDao				shoppingDao;
	private TodoDao							todoDao;

	public DiaryOverviewPresenter(BaseActivity ctx) {
		this.activity = ctx;
	}
	
	public final void loadData() {
		if (this.todoDao == null) {
			this.todoDao = new TodoDao(this.activity.getHelper());
		}
		if (this.shoppingDao == null) {
			this.shoppingDao = new ShoppingDao(this.activity.getHelper());
		}
		this.todos = this.todoDao.getTodosCreatedOnDate(date);
		this.shoppings = this.shoppingDao.getShoppingsByDate(date);
	}
	
	public final void bindLists() {
		final View todoTitle = this.activity.findViewById(R.id.todoHeader);
		if (this.todos == null || this.todos.size() == 0) {
			todoTitle.setVisibility(View.GONE);
		} else {
			todoTitle.setVisibility(View.VISIBLE);
		}
		TodoAdapter todoAdapter = new TodoAdapter(
				this.activity, this.todos,
				R.layout.activity_todo_item);
		todoAdapter.enableCompletedStyle();
		todoAdapter.useCompletedLayout();
		this.todoList.setAdapter(todoAdapter);
		// The check listener gets both this presenter and the adapter, so a toggle can reach the
		// activity's database helper and refresh these rows.
		todoAdapter
				.setListener(new TodoCheckListener(this, todoAdapter));
		ShoppingAdapter shoppingAdapter = new ShoppingAdapter(
				this.activity, this.shoppings,
				R.layout.activity_shopping_item);
		shoppingAdapter.enableCompletedStyle();
		shoppingAdapter.useCompletedLayout();
		this.shoppingList.setAdapter(shoppingAdapter);
		shoppingAdapter
				.setListener(new ShoppingCheckListener(this, shoppingAdapter));
		final View shoppingTitle = this.activity.findViewById(R.id.shoppingHeader);
		if (this.shoppings == null || this.shoppings.size() == 0) {
			shoppingTitle.setVisibility(View.GONE);
		} else {
			shoppingTitle.setVisibility(View.VISIBLE);
		}
		// Sizing happens last, after both adapters are set, and uses each adapter's itemHeight
		// value.
		ViewUtils.setListViewHeight(this.todoList,
				todoAdapter.itemHeight);
		ViewUtils.setListViewHeight(this.shoppingList,
				shoppingAdapter.itemHeight);
	}
}
