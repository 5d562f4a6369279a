/*
 * Reports a long press on a task row through onItemDeselected with that task. It returns true, so
 * the press is consumed and no tap follows.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxTask;

final class TaskLongClickListener
	implements View.OnLongClickListener
{
	final TaskExpandableListAdapter adapter;
	private final IzxTask task;
	
	TaskLongClickListener(TaskExpandableListAdapter adapter, IzxTask task)
	{
		this.adapter = adapter;
		this.task = task;
	}
	
	@Override
	public boolean onLongClick( View v )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemDeselected( task );
		}
		return true;
	}
}
