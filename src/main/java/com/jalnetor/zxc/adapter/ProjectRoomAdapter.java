/*
 * Keeps an editable list of project rooms, starting empty. Each room is shown as a row with its
 * type, its size and a remove button. addRoom puts a new room at the top and refreshes the view.
 * The remove button's ProjectRoomRemoveListener deletes its room from the same package-visible
 * rooms list and refreshes again, so both paths change the one list the adapter reads from.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.zxc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 项目管理/房型视图适配器
 */
public final class ProjectRoomAdapter extends BaseAdapter {

    private int layoutId;
    private LayoutInflater inflater;
    /**
     * Stays null until the first addRoom. getCount reports 0 for null, so no rows are requested
     * before then.
     */
    List<IzxProjectRoom> rooms;

    @SuppressWarnings("unused")
	private Context context;

    public ProjectRoomAdapter(Context context) {
        this.context = context;
        this.rooms = null;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.project_room_list_item;
    }

    public List<IzxProjectRoom> getRooms() {
        return rooms;
    }

    public void addRoom(IzxProjectRoom room) {
        if (rooms == null) rooms = new ArrayList<>();
        // Inserting at index 0 makes the newest room the first row. For example, adding A then B
        // lists B above A.
        rooms.add(0, room);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (rooms != null) ? rooms.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (rooms != null) ? rooms.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rooms apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // No null check is needed here only because getCount is 0 while rooms is null.
        IzxProjectRoom item = rooms.get(position);
        view = inflater.inflate(layoutId, null);

        TextView nameView = (TextView) view.findViewById(R.id.project_room_name);
        TextView sizeView = (TextView) view.findViewById(R.id.project_room_size);
        ImageView removeView = (ImageView) view.findViewById(R.id.room_remove_btn);

        nameView.setText(item.getRoomType());
        // The size is shown through its own toString, so its text follows whatever the size type
        // produces.
        sizeView.setText(item.getRoomSize().toString());
        // Each remove button gets a listener bound to this row's room object.
        removeView.setOnClickListener(new ProjectRoomRemoveListener(this, item));
        return view;
    }

}
