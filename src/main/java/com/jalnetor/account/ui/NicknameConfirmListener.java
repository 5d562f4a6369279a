/*
 * Confirm button of a nickname popup: a click closes the PopupWindow it was given.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;

final class NicknameConfirmListener implements View.OnClickListener {
	final NicknameDialog dialog;
	/**
	 * This is the window passed in at construction; it has to be the one on screen, since it is
	 * the one that gets dismissed.
	 */
	private final PopupWindow window;

	NicknameConfirmListener(NicknameDialog nicknameDialog, PopupWindow window) {
		dialog = nicknameDialog;
		this.window = window;
	}

	@Override
	public final void onClick(View view) {
		// Only dismisses the window. The held dialog reference is not used here.
		window.dismiss();
	}
}
