package com.jalnetor.account.ui;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;

import java.io.Serializable;

//提醒相关的类
final class ReminderTask implements Runnable {	
	final ReminderReceiver2 receiver;
	private final int type;
	private final Serializable data;
	
	//构造方法
	ReminderTask(ReminderReceiver2 receiver, int type, Serializable data){
		this.receiver = receiver;
		this.type = type;
		this.data = data;
	}

	@Override
	public final void run() {	
		switch (type) {
		case 1:
			receiver.main.getWeather();
			break;
		case 2:
			IzxTodo todoReminder = (IzxTodo) data;
			receiver.main.handleTodoReminder(todoReminder);
			break;
		case 3:
			IzxShopping shoppingReminder = (IzxShopping) data;
			receiver.main.handleShoppingReminder(shoppingReminder);
			break;
		case 4:
			receiver.main.handleBillingReminder();
			break;
		case 5:
			IzxTodo diaryReminder = (IzxTodo) data;
			receiver.main.handleDiaryReminder(diaryReminder);
			break;
		case 6:
			IzxShopping healthReminder = (IzxShopping) data;
			receiver.main.handleHealthReminder(healthReminder);
			break;
		case 7:			
			receiver.main.cancelAllReminders();
			break;
		default:
			break;
		}
	}
}
