/*
 * Validates a new nickname from NicknameDialog on click and, when it passes, dismisses the popup
 * and asks the OtherLogin activity to run doChangeNickname with it.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnetor.zxc.common.FormatUtils;

final class NicknameSubmitListener implements View.OnClickListener {
	final NicknameDialog dialog;
	private final PopupWindow window;

	NicknameSubmitListener(NicknameDialog nicknameDialog, PopupWindow window) {
		dialog = nicknameDialog;
		this.window = window;
	}

	@Override
	public final void onClick(View view) {
		dialog.nickname = dialog.nicknameEdit.getText().toString().trim();
		if (FormatUtils.isBlank(dialog.nickname)) {
			Toast.makeText(view.getContext(), "昵称不能为空，请确认输入正确！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Length counts UTF-16 chars after trimming, so 50 is allowed and 51 is rejected.
		if (dialog.nickname.length() > 50) {
			Toast.makeText(view.getContext(), "昵称过长，请确认输入正确！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The name must differ from dialog.user's current nickname, so user must be set before a
		// click arrives.
		if (dialog.nickname.equals(dialog.user.getNickname())) {
			Toast.makeText(view.getContext(), "该昵称已重复，请确认输入其他昵称！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 发起修改请求
		window.dismiss();
		dialog.login.runTask("doChangeNickname", dialog.nickname);
	}
}
