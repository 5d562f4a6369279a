/*
 * Applies the phase dialog choice to AddShopping's task, just as the budget listener does for the
 * budget. Index 0 resets the label and marks an existing task deleted. A positive index creates
 * the task if needed and stores the index as its phase id, e.g. 3 gives phase id 3L and label
 * projectStages[3].
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.DialogInterface;

import com.jalnetor.beans.IzxTask;
import com.jalnetor.renovation.util.RenovationData;

final class TaskPhaseClickListener implements DialogInterface.OnClickListener
{

	final AddShopping shopping;

	TaskPhaseClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (which > 0)
		{
			if (shopping.task == null)
			{
				shopping.task = new IzxTask();
			}
			shopping.task.setPhaseIzxid((long) which);
			shopping.task.setIsDeleted(0);
			shopping.taskPhaseText.setText(RenovationData.projectStages[which]);
		}
		else
		{
			shopping.taskPhaseText.setText("加入进程");
			if (shopping.task != null)
			{
				shopping.task.setIsDeleted(1);
			}
		}
	}
}
