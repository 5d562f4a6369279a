/*
 * Builds and shows the nickname popup over the login screen. It inflates the popup layout and
 * wraps it in a content-sized PopupWindow. NicknamePopupHelper then wires the popup's views to the
 * activity and its current email, and the window appears centred vertically on the main layout.
 */
package com.jalnetor.account.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalnetor.zxc.R;

final class ShowPopupClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ShowPopupClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		View conentView = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.nickname_popup_layout, null);
		final PopupWindow popupWindow = new PopupWindow(conentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		NicknamePopupHelper popupHelper = new NicknamePopupHelper();
		activity.getHelper();
		popupHelper.bindPopup(activity, conentView, popupWindow, activity.email);

		// A focusable window can take keyboard input for its fields. The background drawable is
		// set so that outside touches and the back key can close the popup.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation((View)activity.findViewById(R.id.mainLayout), Gravity.CENTER_VERTICAL, 0, 0);
	}
}
