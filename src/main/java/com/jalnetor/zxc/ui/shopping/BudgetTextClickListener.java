/*
 * Forwards clicks to AddShopping's static showBudgetPhaseDialog for the stored screen, the same
 * call BudgetSelectClickListener makes, so either view opens one dialog.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.view.View.OnClickListener;

final class BudgetTextClickListener implements OnClickListener
{
	final AddShopping shopping;

	BudgetTextClickListener(AddShopping shopping)
	{
		this.shopping = shopping;
	}

	@Override
	public final void onClick(View arg0)
	{
		// The budget text and its icon open the same dialog; its first item clears the stage.
		AddShopping.showBudgetPhaseDialog(shopping);
	}
}
