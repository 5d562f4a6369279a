/*
 * Clears the presenter's popupShowing flag when a task popup closes, so the next tap can open
 * another.
 */
package com.jalnetor.account.ui;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	final TaskProgressPresenter owner;
	PopupDismissListener(final TaskProgressPresenter owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		
		owner.popupShowing = false;
	}
}
