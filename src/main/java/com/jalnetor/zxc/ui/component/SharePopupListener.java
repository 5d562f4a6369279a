package com.jalnetor.zxc.ui.component;

import android.view.View;
import android.widget.PopupWindow;

final class SharePopupListener implements View.OnClickListener {
	final ImageViewer viewer;
	private final PopupWindow popup;
	SharePopupListener(ImageViewer viewer, PopupWindow popup) {
		this.viewer = viewer;
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		// Action 0 copies the image and reports the saved path. Then the popup closes.
		viewer.handleAction(0);
		popup.dismiss();
	}
}
