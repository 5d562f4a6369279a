/*
 * Wires an inflated nickname popup view to a LoginActivity. bindPopup fills the input with the
 * current nickname when it is not blank, then attaches handlers to the close, save and cancel
 * buttons. It passes itself and the same PopupWindow to every handler and keeps the activity and
 * input view in package-visible fields.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;

public final class NicknamePopupHelper {
	LoginActivity activity;
	EditText inputView;
	// 按钮
	private View closeButton;
	private View saveButton;
	private View cancelButton;

	public final boolean bindPopup(final LoginActivity activity, View view,
			final PopupWindow popup, String nickname) {
		this.activity = activity;
		inputView = (EditText) view.findViewById(R.id.nickname_input);
		if (!FormatUtils.isBlank(nickname)) {
			inputView.setText(nickname);
		}
		inputView.setSelected(true);
		closeButton = (View) view.findViewById(R.id.close_nickname_popup_btn);
		closeButton
				.setOnClickListener(new NicknamePopupCloseListener(this, popup));
		saveButton = (View) view.findViewById(R.id.nickname_save);
		saveButton
				.setOnClickListener(new FindPasswordClickListener(this,
				popup));
		cancelButton = (View) view.findViewById(R.id.nickname_cancel);
		cancelButton.setOnClickListener(new NicknamePopupCancelListener(this, popup));
		// Returns true on every call; the layout passed in must contain all four ids looked up
		// above.
		return true;
	}
}
