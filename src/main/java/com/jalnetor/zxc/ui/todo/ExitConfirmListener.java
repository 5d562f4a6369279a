/*
 * Asks before leaving the edit screen while changes are unsaved, and finishes the activity only if
 * the user agrees.
 */
package com.jalnetor.zxc.ui.todo;

import android.view.View;

import com.jalnetor.zxc.ui.component.BlockingConfirm;

/**
 * 退出按钮的点击事件
 *
 */
final class ExitConfirmListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final AddToDo activity;

	/**
	 * 事件构造函数
	 * @param activity
	 */
	ExitConfirmListener(AddToDo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		BlockingConfirm confirm = new BlockingConfirm();
		// The boolean return is used at once as the user's answer; false leaves the activity open.
		boolean confirmRes = confirm.confirm(this.activity, "编辑状态尚未保存，是否确认退出？");
		
		if (confirmRes) {
			this.activity.finish();
		}
	}
}
