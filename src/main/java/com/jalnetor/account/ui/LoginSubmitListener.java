/*
 * Handles the login button. It reads and trims the account and password fields into a new IzxUser,
 * stores that user on the activity as loginUser with account type 0, and passes it to
 * activity.runTask. When the helper already holds a different user, login goes ahead only after a
 * blocking confirmation. That confirmation first wipes the old user's project files and per-user
 * client settings.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.EditText;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

final class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		IzxUser user = new IzxUser();
		EditText accountEdit = (EditText) activity.findViewById(R.id.loginInput);
		String account = accountEdit.getText().toString();
		user.setAccount(account.trim());

		EditText passwordEdit = (EditText) activity.findViewById(R.id.passwordInput);
		String password = passwordEdit.getText().toString();
		user.setPassword(password.trim());

		// Both fields are stored trimmed; if either is blank the click does nothing and shows no
		// message.
		if (account.trim().equals("") || password.trim().equals(""))
			return;

		// loginUser is set before any confirmation, so it holds the typed user even when the
		// account switch is declined.
		activity.loginUser = user;
		activity.loginUser.setAccountType(0);
		final IzxUser currentUser = activity.getHelper().getCurrentUser();

		// With no stored user, or the same account typed as account or nickname, login runs
		// directly and local data is kept.
		if (currentUser == null || currentUser.getAccount().equals(activity.loginUser.getAccount())
				|| currentUser.getNickname().equals(activity.loginUser.getAccount())) {
			// runTask takes its arguments as an Object array whose only element is the user to log
			// in.
			activity.runTask(new Object[] { activity.loginUser });
		} else {
			// Switching account needs confirmation, and declining does nothing. On accept the
			// current project's files are removed, the helper changes user, and every per-user
			// setting is nulled and saved before login runs.
			BlockingConfirm confirm = new BlockingConfirm();
			if (confirm.confirm(activity, "切换账户登录，将删除之前登录账户的本地数据")) {
				// The project files are deleted while the setting still names the project; once
				// the fields below are nulled, that id is gone.
				if (activity.getHelper().getClientSetting().getCurrentProjectId() != null) {
					FileUtils.deleteProjectData(activity,
							activity.getHelper().getClientSetting().getCurrentProjectId().toString());
				}
				activity.getHelper().changeUser();
				IzxClientSetting clientSetting = activity.getHelper().getClientSetting();
				if(clientSetting != null) {
					clientSetting.setCurrentProjectId(null);
					clientSetting.setCurrentAccessToken(null);
					clientSetting.setCurrentProjectName(null);
					clientSetting.setCurrentUserAccount(null);
					clientSetting.setCurrentUserIzxId(null);
					clientSetting.setCurrentVersionId(null);
					clientSetting.setSyncCode(null);
					clientSetting.setSyncTime(null);
					clientSetting.setSyncType(null);
					clientSetting.setUpdateAt(null);
					clientSetting.setUpdatedBilling(null);
					clientSetting.setUpdatedDiary(null);
					clientSetting.setUpdatedShopping(null);
					clientSetting.setUpdatedTodo(null);
					// All fields are nulled first and then written back in one save, so a later
					// read of the client setting starts with no project, token or sync state.
					activity.getHelper().saveClientSetting(clientSetting);
				}
				// This passes the local user rather than activity.loginUser, but both refer to the
				// same object here.
				activity.runTask(new Object[] { user });
			}
		}
	}
}
