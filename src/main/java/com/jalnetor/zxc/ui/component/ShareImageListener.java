/*
 * Share button in the image viewer's popup; it runs the viewer's share action and then closes the
 * popup it was built with.
 */
package com.jalnetor.zxc.ui.component;

import android.view.View;
import android.widget.PopupWindow;

final class ShareImageListener implements View.OnClickListener {
	final ImageViewer viewer;
	/**
	 * The popup this button sits in; it is dismissed only after handleAction returns.
	 */
	private final PopupWindow popup;
	ShareImageListener(ImageViewer viewer, PopupWindow popup) {
		this.viewer = viewer;
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		// Action 1 copies the image and opens the share chooser. Then the popup closes.
		viewer.handleAction(1);
		popup.dismiss();
	}
}
