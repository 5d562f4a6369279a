/*
 * Lets the signed-in user change their password. onCreate binds the three inputs and gives the
 * submit button to ChangePasswordSubmitListener. runInBackground reads the oldPassword and
 * newPassword fields, so these must hold the user's entries before the task starts. It returns
 * "success" or "error", and handleMessage turns that string into a toast, closing the screen only
 * on success.
 */
package com.jalnetor.account.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.renovation.util.SaltedMd5;

import org.apache.http.HttpStatus;

public class ChangePassword extends BaseActivity {
	private TextView confirmButton;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	String oldPassword;
	String newPassword;
	String confirmPassword;
	
	
	@Override
	public final void handleMessage(Object result) {
		String info;
		// Matches the literal returned by runInBackground; "error" or any other value keeps the
		// screen open so the user can retry.
		if (result.toString().equalsIgnoreCase("success")) {
			info = "密码修改成功";
			Toast.makeText(ChangePassword.this, info, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			info = "密码修改不成功";
			Toast.makeText(ChangePassword.this, info, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final Object runInBackground(Object... params){
		// The old password is salted with the account through SaltedMd5 before it is sent, while
		// the new one goes as typed; only HTTP 200 counts as success, and a null code counts as
		// failure.
		Integer httpCode = WebServiceHelper.updatePassword(SaltedMd5.saltedMd5(this.getHelper().getCurrentUser().getAccount(), oldPassword), newPassword);
		if (httpCode!=null && httpCode.intValue()==HttpStatus.SC_OK){

			// Store the new salted password for the current user
			String newPasswordEncrypted = SaltedMd5.saltedMd5(this.getHelper().getCurrentUser().getAccount(), newPassword);
			ProjectRepository repository = new ProjectRepository(this.getHelper());
			IzxUser currentUser = repository.dbHelper.getCurrentUser();
			// With no current user row the local hash is left unchanged, yet the result is still
			// "success" because the server already accepted the change.
			if(currentUser != null) {
				currentUser.setPassword(newPasswordEncrypted);
				repository.saveUser(currentUser);
			}
			return "success";	
		} else{
			return "error";
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		confirmButton = (TextView)findViewById(R.id.btnSubmitChangePassword);
		this.oldPasswordInput=(EditText)findViewById(R.id.changepwd_old);
		this.newPasswordInput=(EditText)findViewById(R.id.changepwd_new);
		this.confirmPasswordInput=(EditText)findViewById(R.id.changepwd_confirm);
		confirmButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

}
