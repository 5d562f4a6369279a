/*
 * On submit, stores the entered total area on the project and refuses to continue while it is null
 * or zero. Otherwise it saves the adapter's rooms and opens ProjectBudget with the project.
 */
package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.zxc.db.ProjectRepository;

import java.util.List;

/**
 * 提交室内信息事件，保存室内信息，跳转预算概算界面
 *
 * @see ProjectRepository
 */
final class SubmitRoomListener implements View.OnClickListener {
	final RoomInfo info;

	SubmitRoomListener(RoomInfo info) {
		this.info = info;
	}

	public final void onClick(View v) {
		// The total area is stored before the area check and before the rooms are read.
		this.info.updateTotalArea();
		// A missing or zero area only shows a toast; no rooms are saved and the screen stays.
		if (info.project.getMjAll() == null || info.project.getMjAll()==0.0) {
			Toast.makeText(this.info.getApplicationContext(), "请输入总面积!", Toast.LENGTH_SHORT).show();
		} else {	
			List<IzxProjectRoom> rooms = this.info.roomAdapter.getRooms();
			ProjectRepository repository = new ProjectRepository(this.info.getHelper());
			repository.saveRooms(rooms);		
			Intent budgetIntent = new Intent(this.info, ProjectBudget.class);
			Bundle extras = new Bundle();
			extras.putSerializable("com.jalnetor.beans.IzxProject", this.info.project);
			budgetIntent.putExtras(extras);
			// This screen is not finished, so going back returns to it.
			this.info.startActivity(budgetIntent);
		}
	}
}
