package com.jalnetor.zxc.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.account.ui.Main;

import java.io.Serializable;

public class ReminderReceiver extends BroadcastReceiver {
    /**
     * The same icon serves as the notification's small icon and as the image in its custom layout.
     */
    private int notificationIcon = R.drawable.ic_launcher;
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("in ReminderReceiver ");
		
		// A missing TYPE defaults to 0, which returns at once.
		int type = intent.getIntExtra("TYPE",0);
		if(type == 0){
			System.out.println("in ReminderReceiver type is 0");
			return;
		}
		String userName = intent.getStringExtra("USER");
		Serializable data = intent.getSerializableExtra("DATA");
		// DATA must be an IzxTodo for type 2 or an IzxShopping for type 3, or the cast throws.
		if(data == null){
			System.out.println("in ReminderReceiver data is null");
			return;
		}
		NotificationManager mNM;
	    Notification notif;
	    PendingIntent contentIntent;
	    RemoteViews contentView;
	    Intent reminderIntent = null;
		
		switch (type) {
		case 2:
			IzxTodo izxTodo = (IzxTodo) data;
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Instantiate the Notification:
			notif = new Notification();
			notif.icon = notificationIcon;
			// Only sound is taken from the defaults, and FLAG_AUTO_CANCEL removes the notification
			// when it is tapped.
			notif.defaults = Notification.DEFAULT_SOUND;
			notif.flags = Notification.FLAG_AUTO_CANCEL;
			notif.when = System.currentTimeMillis();

			// Define the notification's message and PendingIntent:
			contentView = new RemoteViews(context.getPackageName(),R.layout.notification_layout);
			contentView.setImageViewResource(R.id.image, notif.icon);
			contentView.setTextViewText(R.id.title, izxTodo.getTodoContent());
			// The second line joins the formatted notify time and the USER extra with a space.
			contentView.setTextViewText(R.id.text,FormatUtils.formatChineseMonthDayTime(izxTodo.getNotifyTime())+" "+userName);
			notif.contentView = contentView;
			Intent intentTmp = new Intent(context, Main.class);
			// Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one
			// PendingIntent for Main, updated in place.
			contentIntent = PendingIntent.getActivity( context, 0, intentTmp, PendingIntent.FLAG_UPDATE_CURRENT);
			notif.contentIntent = contentIntent;

			// Pass the Notification to the NotificationManager:
			mNM.notify(izxTodo.getIzxid().intValue(), notif);
			
			// The reminder screen is started from a receiver context, which is why
			// FLAG_ACTIVITY_NEW_TASK is added.
			reminderIntent = new Intent(context, TodoReminder.class);
			reminderIntent.putExtra("DATA", izxTodo);
			reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		    context.startActivity(reminderIntent);
			break;
		case 3:
			IzxShopping izxShopping = (IzxShopping)data;
			
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Instantiate the Notification:
			notif = new Notification();
			notif.icon = notificationIcon;
			notif.defaults = Notification.DEFAULT_SOUND;
			notif.flags = Notification.FLAG_AUTO_CANCEL;
			notif.when = System.currentTimeMillis();

			// Define the notification's message and PendingIntent:
			contentView = new RemoteViews(context.getPackageName(),R.layout.notification_layout);
			contentView.setImageViewResource(R.id.image, notif.icon);
			contentView.setTextViewText(R.id.title, izxShopping.getShoppingName());
			contentView.setTextViewText(R.id.text,FormatUtils.formatChineseMonthDayTime(izxShopping.getNotifyTime())+" "+userName);
			notif.contentView = contentView;
			Intent intentTmp1 = new Intent(context, Main.class);
			contentIntent = PendingIntent.getActivity( context, 0, intentTmp1, PendingIntent.FLAG_UPDATE_CURRENT);
			notif.contentIntent = contentIntent;

			// Pass the Notification to the NotificationManager:
			mNM.notify(izxShopping.getIzxid().intValue(), notif);
			
			reminderIntent = new Intent(context, ShoppingReminder.class);
			reminderIntent.putExtra("DATA", izxShopping);
			reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		    context.startActivity(reminderIntent);
			break;
		default:
			break;
		}
		// Printed after types 2, 3 and any other non-zero type with data, but not after the early
		// returns.
		System.out.println("out ReminderReceiver");
	}
	
	

}
