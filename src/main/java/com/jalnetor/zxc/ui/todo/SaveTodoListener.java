package com.jalnetor.zxc.ui.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

/**
 * 保存按钮的点击事件
 *
 */
final class SaveTodoListener implements View.OnClickListener {
	/** 记录Activity引用 */
	final AddToDo activity;

	/**
	 * 事件构造函数
	 * @param activity
	 */
	SaveTodoListener(AddToDo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//内容为空时提示输入
		if (FormatUtils.isBlank(this.activity.contentEditText.getText().toString())) {
			Toast.makeText(this.activity.getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		
		this.activity.todo.setTodoContent(this.activity.contentEditText.getText().toString());
		
		//记录所选择的责任人
		Spinner ownerSpinner = (Spinner)this.activity.findViewById(R.id.spinnerUser);
		IzxProjectUser selUser = (IzxProjectUser)ownerSpinner.getSelectedItem();
		if (selUser != null) {
			this.activity.todo.setTodoOwner(selUser.getUserIzxid());
		}
		
		//代办事项关联进程时对进程的处理
		BlockingConfirm blockingConfirm = null;
		if (this.activity.task != null && this.activity.todo.getTaskIzxid() != null) {
			if (this.activity.task.getIsDeleted()==1) {
				blockingConfirm = new BlockingConfirm();
				if (!blockingConfirm.confirm(this.activity, "是否删除相关进程？")) {
					this.activity.task.setIsDeleted(0);
				} else {
					this.activity.todo.setTaskIzxid(null);
				}
			}
			
			// This runs after the delete step, so a task kept by declining is also offered the new
			// text, and originalContent must be non-null here. Example: "paint" edited to "paint
			// walls" asks whether to copy the new text into the task.
			if (!this.activity.originalContent.equals(this.activity.todo.getTodoContent()) && this.activity.task.getIsDeleted()==0) {
				blockingConfirm = new BlockingConfirm();
				if (blockingConfirm.confirm(this.activity, "是否修改相关进程内容？")) {
					this.activity.task.setTaskContent(this.activity.todo.getTodoContent());
				}
			}
		}
		
		//保存待办事项到数据库
		if((this.activity.todoDao = new TodoDao(this.activity.getHelper())).saveTodoWithTask(this.activity.todo, this.activity.task)) {
			//更新全局同步状态
			ZXApplication app = (ZXApplication)this.activity.getApplication();
			app.setBillingSynced(false);
			if (this.activity.task != null) {
				app.setShoppingSynced(false);
			}
			
			// Any notify time sends TYPE 2, even one already past, whereas the list's clear and
			// complete paths first check that the time is still due.
			if (this.activity.todo.getNotifyTime()!=null) {
				Intent intent = new Intent();
				intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
				Bundle bundle = new Bundle();
				bundle.putInt("TYPE", 2);
				bundle.putSerializable("DATA", this.activity.todo);
				intent.putExtras(bundle);
				this.activity.sendBroadcast(intent);
			}
			
			//指定返回内容、结果码并结束当前activity
			Intent intent = new Intent();
			// The intent has no extras; the caller sees only RESULT_OK.
			this.activity.setResult(Activity.RESULT_OK, intent);
			//返回
		    this.activity.finish();
		} else {
			//提示数据库操作错误
			Toast.makeText(this.activity.getApplicationContext(), "保存数据出错，请重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
