/*
 * Applies a choice from the budget phase dialog to AddShopping's budget. A positive index becomes
 * the budget's phase id and also selects the label from projectStages. Index 0 resets the label
 * and soft-deletes an existing budget by setting isDeleted to 1.
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.DialogInterface;

import com.jalnetor.beans.IzxBuget;
import com.jalnetor.renovation.util.RenovationData;

final class BugetPhaseClickListener implements DialogInterface.OnClickListener
{

	final AddShopping shopping;

	BugetPhaseClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (which > 0)
		{
			if (shopping.budget == null)
			{
				// Created only on a positive choice, so picking index 0 first leaves budget null.
				shopping.budget = new IzxBuget();
			}
			shopping.budget.setPhaseIzxid((long) which);
			shopping.budget.setIsDeleted(0);
			shopping.budgetPhaseText
					.setText(RenovationData.projectStages[which]);
		}
		else
		{
			shopping.budgetPhaseText.setText("加入进程");
			if (shopping.budget != null)
			{
				shopping.budget.setIsDeleted(1);
			}
		}
	}
}
