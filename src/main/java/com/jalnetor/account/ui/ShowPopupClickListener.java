package com.jalnetor.account.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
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
		// -2 is WRAP_CONTENT for both width and height.
		final PopupWindow popupWindow = new PopupWindow(conentView, -2, -2);
		NicknamePopupHelper popupHelper = new NicknamePopupHelper();
		activity.getHelper();
		popupHelper.bindPopup(activity, conentView, popupWindow, activity.email);

		// Focus plus a background drawable let the popup take input and close on Back or an
		// outside touch.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 16 is Gravity.CENTER_VERTICAL.
		popupWindow.showAtLocation((View)activity.findViewById(R.id.mainLayout), 16, 0, 0);
	}
}
