/*
 * Handles taps, checkbox toggles and deselection from the task list adapter for
 * TaskProgressPresenter. A tap shows the task's content in a centered popup. A toggle saves the
 * completion state and then recomputes and redraws progress. Deselection stores the task and opens
 * Main's bottom menu. It shares popupShowing and selectedTask with the presenter.
 */
package com.jalnetor.account.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.beans.IzxTask;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.TaskExpandableListAdapter;
import com.jalnetor.zxc.callback.SelectionListener;

final class TaskCallbackHandler implements SelectionListener {
	
	final TaskProgressPresenter owner;
	private final TaskExpandableListAdapter adapter;
	
	TaskCallbackHandler(final TaskProgressPresenter owner, final TaskExpandableListAdapter adapter) {
		
		this.owner = owner;
		this.adapter = adapter;
	}
	@Override
	public final void onItemSelected(final Object item) {
        
		IzxTask task = (IzxTask)item;

		// popupShowing allows only one popup at a time; PopupDismissListener clears it when the
		// popup closes.
		if(task != null && !owner.popupShowing) {
			
			View popupView = LayoutInflater.from(owner.activity.getApplicationContext()).inflate(R.layout.task_popup_window, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // A background drawable is set so a touch outside or the back key can dismiss the
            // focusable popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            
            TextView displaytext = (TextView)popupView.findViewById(R.id.task_detail);
            displaytext.setText(task.getTaskContent());
            popupWindow.setOnDismissListener(new PopupDismissListener(owner));
            
            owner.popupShowing = true;
            popupWindow.showAtLocation((View)owner.activity.findViewById(R.id.main), Gravity.CENTER, 0, 0);            
		}
	}
	
	@Override
	public final void onItemChecked(final boolean isChecked, final Object item) {

		IzxTask selectedTask = (IzxTask)item;
		
		if(isChecked) {
			
			selectedTask.setIsCompleted(1);
			// Checking stamps the completion time in milliseconds and the current user; unchecking
			// nulls both so the task reads as never completed.
			selectedTask.setCompletedAt(System.currentTimeMillis());
			selectedTask.setWhoCompleted(owner.activity.getHelper().getCurrentUserId());
		}
		else{
			
			selectedTask.setIsCompleted(0);
			selectedTask.setCompletedAt(null);
			selectedTask.setWhoCompleted(null);
		}
		// Order matters: the task is saved, per-phase percentages are recomputed from
		// tasksByPhase, the list redraws, and then the header shows the new totals.
		owner.taskDao.updateTaskStatus(selectedTask);
		owner.updateProgress(owner.tasksByPhase);
		adapter.notifyDataSetChanged();
		owner.refreshHeader();	
	}
	
	@Override
	public final void onItemDeselected(final Object item) {
		
		// The task is stored before the option menu opens.
		owner.selectedTask = (IzxTask)item;
		((Main)owner.activity).showBottomMenu();
	}
}
