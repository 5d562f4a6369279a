/*
 * Lists reminder items, each row showing a title, a formatted reminder time and up to one of two
 * icons chosen by the item's type. The holder is built for each row and not kept between calls.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.ReminderListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.renovation.util.ChineseTextUtil;

import java.util.List;

public final class MissedReminderListAdapter
	extends BaseAdapter
{
	private List<ReminderListItem> reminders;
	private LayoutInflater inflater;
	private Context context;
	
	private int layoutRes;

	public MissedReminderListAdapter(Context context, List<ReminderListItem> data)
	{
		System.out.println("in MissedReminderListAdapter");
		this.context = context;
		this.reminders = data;
		this.inflater = LayoutInflater.from( context );
		this.layoutRes = R.layout.reminder_list_item;
	}

	public int getCount()
	{
		// A null list shows as empty; getItem also returns null in that case.
		return reminders != null ? reminders.size() : 0;
	}

	public Object getItem( int position )
	{
		return reminders != null ? reminders.get( position ) : null;
	}

	public long getItemId( int position )
	{
		// Every row reports id 0.
		return 0;
	}

	@SuppressWarnings("deprecation")
	public View getView( int position, View convertView, ViewGroup parent )
	{
		System.out.println("in MissedReminderListAdapter.getView");
		ReminderViewHolder holder;
		ReminderListItem reminder = reminders.get(position);
		// A row is inflated on every call, so convertView is never reused and no icon visibility
		// carries over from an earlier row.
		convertView = inflater.inflate(layoutRes, null );
		holder = new ReminderViewHolder();
		holder.iconFirst = (ImageView)convertView.findViewById(R.id.icon_first);
		holder.iconSecond = (ImageView)convertView.findViewById(R.id.icon_second);
		holder.titleView = (TextView)convertView.findViewById(R.id.reminder_title);
		holder.timeView = (TextView)convertView.findViewById(R.id.reminder_time);
		if(reminder!=null){ 
			// Type 2 keeps only the first icon, type 3 keeps only the second, and any other type
			// hides both. A null item leaves both icons visible and keeps the layout's default
			// texts.
			if(reminder.getType()==2){
				holder.iconSecond.setVisibility(View.GONE);
			}else if(reminder.getType() ==3){
				holder.iconFirst.setVisibility(View.GONE);
			}else{
				holder.iconSecond.setVisibility(View.GONE);
				holder.iconFirst.setVisibility(View.GONE);
			}
			holder.titleView.setText(reminder.getTitle());
			holder.timeView.setText(ChineseTextUtil.formatTime(reminder.getReminderTime()));
		}
		
		return convertView;
	}

}
