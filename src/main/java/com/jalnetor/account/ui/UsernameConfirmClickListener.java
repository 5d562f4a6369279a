/*
 * Confirm handler for the add-user popup that copies the typed account into userToAdd, then closes
 * the popup and runs task 1.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.Toast;

import com.jalnetor.zxc.common.FormatUtils;

final class UsernameConfirmClickListener implements View.OnClickListener {

	final MainSetting activity;
	UsernameConfirmClickListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {

		activity.userToAdd = activity.userAccountInput.getText().toString();
		// validate
		if(FormatUtils.isBlank(activity.userToAdd)) {
			// A blank entry shows a toast and leaves the popup open for another try.
			Toast.makeText(activity, "请输入用户账号", Toast.LENGTH_SHORT).show();
		}
		else {
			activity.addUserPopup.dismiss();
			
			activity.runTask(new Object[]{ Integer.valueOf(1) });
		}
	}
}
