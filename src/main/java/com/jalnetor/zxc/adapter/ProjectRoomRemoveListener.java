/*
 * Handles the remove button on one room row: it deletes that room object from the adapter's rooms
 * list, then notifies the adapter so the list redraws without it.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxProjectRoom;

/**
 * @description: 项目房型移除事件监听器
 */
final class ProjectRoomRemoveListener implements android.view.View.OnClickListener {

    private final IzxProjectRoom room;
    final ProjectRoomAdapter adapter;

    ProjectRoomRemoveListener(ProjectRoomAdapter adapter, IzxProjectRoom room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        // List.remove(Object) removes only the first element equal to the room, so a room added
        // twice takes two taps.
        adapter.rooms.remove(room);
        adapter.notifyDataSetChanged();
    }

}
