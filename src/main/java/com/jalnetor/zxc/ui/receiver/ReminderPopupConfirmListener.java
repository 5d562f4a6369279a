/*
 * Confirm handler for the reminder popup; it reads the shared loader's fields at click time, not
 * at construction.
 */
package com.jalnetor.zxc.ui.receiver;

import android.view.View;

final class ReminderPopupConfirmListener implements View.OnClickListener {
	final ReminderLoader loader;
	
	ReminderPopupConfirmListener(ReminderLoader loader){
		this.loader = loader;
	}

	/**
	 * Dismisses the popup, then marks as shown only the sources that contributed reminders.
	 */
	public void onClick(View v) {		
		// Each field is checked on its own, so a missing activity still lets the marking steps
		// run.
		if(loader.mainActivity != null){
			loader.mainActivity.dismissPopup();
		}
		if(loader.todoDao != null){
			loader.todoDao.markOverdueTodosShown();
		}
		if(loader.shoppingDao != null){
			loader.shoppingDao.markOverdueShoppingsShown();
		}
		
	}

}
