package com.jalnetor.zxc.ui.receiver;

import android.view.View;
import android.widget.ListView;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.beans.ReminderListItem;
import com.jalnetor.beans.comparator.ReminderComparator;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.MissedReminderListAdapter;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.account.ui.Main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final  class ReminderLoader {
	
	private ListView reminderList;
	private View confirmView;
	private View cancelView;
	Main mainActivity;
	TodoDao todoDao;
	ShoppingDao shoppingDao;
	
	/**
	 * Returns false, leaving the view's buttons unwired, when no item has a notify time; returns
	 * true after the list and buttons are set up.
	 */
	public final boolean loadReminders(View v, DBHelper helper,Main main){
		List<ReminderListItem> reminderItemList = new ArrayList<ReminderListItem>();
		ReminderListItem reminderItem = null;
		
		mainActivity = main;
		
		todoDao = new TodoDao(helper);
		List<IzxTodo> missedTodos = todoDao.getOverdueTodos();
		if(missedTodos != null){
			for (IzxTodo izxTodo : missedTodos) {
				// Items without a notify time are dropped and do not count toward keeping the DAO.
				if(izxTodo.getNotifyTime() != null){
					reminderItem = new ReminderListItem(2, izxTodo.getTodoContent(),izxTodo.getNotifyTime());
					reminderItemList.add(reminderItem);
				}
			}
			
		}
		
		int todoCount = reminderItemList.size();
		if(todoCount == 0){
			todoDao = null;
		}
		
		shoppingDao = new ShoppingDao(helper);
		List<IzxShopping> missedShoppings = shoppingDao.getOverdueShoppings();
		if(missedShoppings != null){
			for (IzxShopping izxShopping : missedShoppings) {
				if(izxShopping.getNotifyTime() != null){
					reminderItem = new ReminderListItem(3, izxShopping.getShoppingName(),izxShopping.getNotifyTime());
					reminderItemList.add(reminderItem);
				}
			}
			
		}
		
		// no shopping reminders were added
		if(reminderItemList.size() == todoCount){
			shoppingDao = null;
		}
		
		if(reminderItemList.size() == 0){
			return false;
		}else{
			//对提醒进行排序
			Collections.sort(reminderItemList,new ReminderComparator());
			// Views are looked up inside v, so v must contain the list and both buttons.
			reminderList = (ListView) v.findViewById(R.id.missed_reminder_list);
			MissedReminderListAdapter mAdapter = new MissedReminderListAdapter(v.getContext(), reminderItemList);
			reminderList.setAdapter(mAdapter);
			
			confirmView = v.findViewById(R.id.confirm_missed_reminder);
			confirmView.setOnClickListener(new ReminderPopupConfirmListener(this));
			
			cancelView = v.findViewById(R.id.missed_reminder_close);
			cancelView.setOnClickListener(new ReminderDismissListener(this));
			return true;
		}
		
		
	}
}
