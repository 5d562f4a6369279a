package com.jalnetor.zxc.ui.receiver;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.beans.ReminderListItem;
import com.jalnetor.beans.comparator.ReminderComparator;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.MissedReminderListAdapter;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.account.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissedReminder extends BaseActivity {
	
	private ListView reminderList;
	private View confirmButton;
	private View closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_missed_reminder_activity);
		confirmButton = findViewById(R.id.confirm_missed_reminder);
		// Neither button handler marks any reminder as shown; both end by finishing this activity.
		confirmButton.setOnClickListener(new ConfirmMissedListener(this));
		closeButton = findViewById(R.id.missed_reminder_close);
		closeButton.setOnClickListener(new CloseMissedListener(this));
		
		List<ReminderListItem> reminderItemList = new ArrayList<ReminderListItem>();
		ReminderListItem reminderItem = null;
		
		// Unlike ReminderLoader, items with a null notify time are kept here.
		TodoDao todoDao = new TodoDao(getHelper());
		List<IzxTodo> missedTodos = todoDao.getProjectTodos(true);
		// A null list from either DAO is skipped, leaving the other source's items.
		if(missedTodos != null){
			for (IzxTodo izxTodo : missedTodos) {
				reminderItem = new ReminderListItem(2, izxTodo.getTodoContent(),izxTodo.getNotifyTime());
				reminderItemList.add(reminderItem);
			}
			
		}
		
		ShoppingDao shoppingDao = new ShoppingDao(getHelper());
		List<IzxShopping> missedShoppings = shoppingDao.getProjectShoppings(true);
		if(missedShoppings != null){
			for (IzxShopping izxshopping : missedShoppings) {
				reminderItem = new ReminderListItem(3, izxshopping.getShoppingName(),izxshopping.getNotifyTime());
				reminderItemList.add(reminderItem);
			}
			
		}
		
		//对提醒进行排序
		Collections.sort(reminderItemList,new ReminderComparator());
		// Each sorted item is printed to standard output as type:title:time.
		for (ReminderListItem reminderListItem : reminderItemList) {
			System.out.println(reminderListItem.getType()+":"+reminderListItem.getTitle()+":"+reminderListItem.getReminderTime());
		}
		reminderList = (ListView) findViewById(R.id.missed_reminder_list);
		// The adapter receives the sorted list, so the display order follows the comparator.
		MissedReminderListAdapter mAdapter = new MissedReminderListAdapter(this, reminderItemList);
		reminderList.setAdapter(mAdapter);
	}
	
}
