/*
 * Holds the four views of one reminder row, looked up by id in getView.
 */
package com.jalnetor.zxc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReminderViewHolder {	
	public ImageView iconFirst;
	public ImageView iconSecond;
	public TextView titleView;
	public TextView timeView;
}
