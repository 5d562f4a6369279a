package com.jalnetor.account.ui;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;

import java.io.Serializable;

//提醒相关的类
final class ReminderTask implements Runnable {	
	final SetReminderReceiver receiver;
	private final int type;
	private final Serializable data;
	
	//构造方法
	ReminderTask(SetReminderReceiver receiver, int type, Serializable data){
		this.receiver = receiver;
		this.type = type;
		this.data = data;
	}

	@Override
	public final void run() {	
		// A data object of the wrong class for codes 2, 3, 5 or 6 throws ClassCastException; codes
		// outside 1 to 7 do nothing.
		switch (type) {
		case 1:
			Main.refreshReminders(receiver.main);
			break;
		case 2:
			IzxTodo todoReminder = (IzxTodo) data;
			receiver.main.scheduleTodoReminder(todoReminder);
			break;
		case 3:
			IzxShopping shoppingReminder = (IzxShopping) data;
			receiver.main.scheduleShoppingReminder(shoppingReminder);
			break;
		case 4:
			Main.clearReminders(receiver.main);
			break;
		case 5:
			IzxTodo todoToCancel = (IzxTodo) data;
			Main.cancelTodoReminder(receiver.main, todoToCancel);
			break;
		case 6:
			IzxShopping shoppingToCancel = (IzxShopping) data;
			Main.cancelShoppingReminder(receiver.main, shoppingToCancel);
			break;
		case 7:			
			receiver.main.cancelAllReminders();
			break;
		default:
			break;
		}
	}
}
