package com.jalnetor.zxc.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's view references. A new one is built on each getView call and stored as the row's
 * tag.
 */
final class TodoViewHolder {
    public CheckBox checkBox;
    public TextView contentView;
    public ImageView alarmIcon;
    public ImageView flagIcon;
    public ImageView taskIcon;
    public TextView timeView;
}
