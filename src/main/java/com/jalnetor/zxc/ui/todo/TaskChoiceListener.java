/*
 * Handles a pick in the stage dialog opened by TaskPickerClickListener, reaching the edit activity
 * through that owner. Any index above 0 links a stage: it creates the task if there is none,
 * stores the index as the phase id, clears the deleted flag and shows the stage name. Index 0 or
 * below shows the default label and flags an existing task as deleted, which SaveTodoListener
 * later asks about.
 */
package com.jalnetor.zxc.ui.todo;

import android.content.DialogInterface;

import com.jalnetor.beans.IzxTask;
import com.jalnetor.renovation.util.RenovationData;

/**
 * 阶段选择对话框的点击事件
 *
 */
final class TaskChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * 反向引用Listener
	 */
	final TaskPickerClickListener owner;
	
	TaskChoiceListener(TaskPickerClickListener clickListener) {
		this.owner = clickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which > 0) {
			if (this.owner.activity.task == null) {
				this.owner.activity.task = new IzxTask();
			}
			
			// The list index is also the phase id: item 3 stores phase 3 and shows
			// projectStages[3].
			this.owner.activity.task.setPhaseIzxid((long)which);
			this.owner.activity.task.setIsDeleted(0);
			this.owner.activity.phaseTextView.setText(RenovationData.projectStages[which]);
		} else {
			this.owner.activity.phaseTextView.setText("加入进程");
			
			if (this.owner.activity.task != null) {
				this.owner.activity.task.setIsDeleted(1);
			}
		}
	}
}
