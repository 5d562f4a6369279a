package com.jalnetor.zxc.ui.receiver;

import android.view.View;

final class ReminderDismissListener implements View.OnClickListener {
	final ReminderLoader loader;
	
	ReminderDismissListener(ReminderLoader loader){
		this.loader = loader;
	}

	/**
	 * Same as ReminderPopupConfirmListener: each non-null DAO marks its overdue items as shown.
	 */
	public void onClick(View v) {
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
