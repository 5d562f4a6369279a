/*
 * Opens a single-choice dialog of project stages, with the stage named on the current label
 * preselected. The pick is handled by TaskChoiceListener.
 */
package com.jalnetor.zxc.ui.todo;

import android.app.AlertDialog;
import android.view.View;

import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.renovation.util.RenovationData;

/**
 * 阶段选择按钮的点击事件
 *
 */
final class TaskPickerClickListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final AddToDo activity;
	
	TaskPickerClickListener(AddToDo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//创建模式选择对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		// The label text is matched against the stage names ignoring case.
		int index = FormatUtils.indexOfIgnoreCase(RenovationData.projectStages, this.activity.phaseTextView.getText().toString());
		
		//设置对话框选项
		builder.setSingleChoiceItems(RenovationData.projectStages, index, new TaskChoiceListener(this));
		
		//显示对话框
		builder.create().show();
	}
}
