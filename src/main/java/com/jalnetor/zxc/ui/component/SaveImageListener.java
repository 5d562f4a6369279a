/*
 * Save button in ImageViewer's share popup. It runs handleAction(0), which copies the image out
 * and shows where it went or that it failed, then closes the popup.
 */
package com.jalnetor.zxc.ui.component;

import android.view.View;
import android.widget.PopupWindow;

final class SaveImageListener implements View.OnClickListener {
	final ImageViewer viewer;
	private final PopupWindow popup;
	SaveImageListener(ImageViewer viewer, PopupWindow popup) {
		this.viewer = viewer;
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		viewer.handleAction(0);
		// The popup closes only after handleAction returns, including when the copy failed.
		this.popup.dismiss();
	}
}
