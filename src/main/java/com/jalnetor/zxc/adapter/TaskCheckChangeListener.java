/*
 * Passes a task's checkbox change to the adapter's listener through onItemChecked, with the new
 * state and the task. It is registered after the initial check is set, so building a row fires
 * nothing.
 */
package com.jalnetor.zxc.adapter;

import android.widget.CompoundButton;

import com.jalnetor.beans.IzxTask;

final class TaskCheckChangeListener
	implements CompoundButton.OnCheckedChangeListener
{
	final TaskExpandableListAdapter adapter;
	private final IzxTask task;
	
	TaskCheckChangeListener(TaskExpandableListAdapter adapter, IzxTask task)
	{
		this.adapter = adapter;
		this.task = task;
	}
	
	@Override
	public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemChecked( isChecked, task );
		}
	}
}
