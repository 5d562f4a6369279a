/*
 * Reports a tap on a task row through onItemSelected with that task, using whatever listener the
 * adapter holds at tap time.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxTask;

final class TaskClickListener
	implements View.OnClickListener
{
	final TaskExpandableListAdapter adapter;
	private final IzxTask task;
	
	TaskClickListener(TaskExpandableListAdapter adapter, IzxTask task)
	{
		this.adapter = adapter;
		this.task = task;
	}
	
	@Override
	public void onClick( View v )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemSelected( task);
		}
	}
}
