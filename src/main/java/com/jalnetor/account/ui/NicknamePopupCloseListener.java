/*
 * Close-button handler installed by NicknamePopupHelper.bindPopup; like the cancel handler, it
 * only dismisses the given PopupWindow.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;

final class NicknamePopupCloseListener implements View.OnClickListener {
	final NicknamePopupHelper helper;
	private final PopupWindow window;

	NicknamePopupCloseListener(NicknamePopupHelper helper, PopupWindow window) {
		this.helper = helper;
		this.window = window;
	}

	@Override
	public final void onClick(View view) {
		window.dismiss();
	}
}
