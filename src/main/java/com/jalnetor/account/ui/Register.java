/*
 * Email registration screen driven by string tokens. email, nickname, password and loginUser are
 * package fields that must be filled before runTask("register"). runInBackground calls
 * registerUser and, on success, replaces loginUser's password with a salted MD5 of account and
 * password, then returns register. handleMessage then confirms wiping another user's data if
 * needed, runs login, and moves to Main on success. The email field offers autocomplete
 * suggestions from the first typed character.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.SuggestionAdapter;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.renovation.util.SaltedMd5;

public class Register extends BaseActivity {
	private View registerButton, backButton, loginButton;
	String email, password, nickname;
	IzxUser loginUser;
	String pendingValue;

	@Override
	public final void handleMessage(Object obj){
		if(obj.toString().equalsIgnoreCase("register")){
			// if login user is equals to the last login user, not blocking and confirm
			IzxUser lastLoginUser = getHelper().getCurrentUser();
			// If the same account was last signed in, local data is kept. A different account asks
			// for confirmation, and declining leaves the screen with nothing else done.
			if (lastLoginUser != null && !lastLoginUser.getAccount().equals(loginUser.getAccount())) {
				// blocking and confirm
				BlockingConfirm bc = new BlockingConfirm();
				boolean status = bc.confirm(Register.this, "是否删除当前用户的所有数据？");
				if(status){
					// if confirm = yes, remove all old data
					getHelper().changeUser();
					//clear current session information
					IzxClientSetting clientSetting = getHelper().getClientSetting();
					// Session and sync fields are cleared and saved before login, so the new
					// account starts with no project or sync state.
					if (clientSetting != null) {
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
						getHelper().saveClientSetting(clientSetting);
					}
					runTask("login");
				}
			}
			else {
				runTask("login");
			}
		}else 		
		// 注册成功啦
		if(obj.toString().equalsIgnoreCase("success")){
			Toast.makeText(getApplicationContext(), "恭喜，注册成功！", Toast.LENGTH_SHORT).show();
			ViewUtils.startActivity(Register.this, Main.class);
			finish();
		}else{
			// Error texts returned by runInBackground are shown as toasts.
			Toast.makeText(getApplicationContext(), obj.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final Object runInBackground(Object... args) {
		String op = "";
		if(args == null || args.length==0)
			return op;
		op = args[0].toString(); 
		if (op.equals("register")) {
			// 注册
			int statusCode = WebServiceHelper.registerUser(email, nickname, password);
			if (statusCode != IZXMessageConstants.RESPONSE_OK) {
				if (statusCode == IZXMessageConstants.RESPONSE_REGISTER_DUPILICATE_ACCOUNT) {
					return "该邮箱帐号已注册，请使用其他邮箱注册！";
				} else if (statusCode == IZXMessageConstants.RESPONSE_REGISTER_DUPILICATE_NICK_NAME) {
					return "该昵称已被注册，请改用其他昵称！";
				} else if(statusCode == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM){
					return "网络不可用，操作之前请确认已开启网络！";
				}else{
					return "邮箱或昵称格式错误，请确认之后再提交！";
				}
			}else{
				// 注册成功，继续执行登陆操作！
				String passwordSalt = SaltedMd5.saltedMd5(loginUser.getAccount(),
						loginUser.getPassword());
				loginUser.setPassword(passwordSalt);
				return "register";
			}
		}else if (op.equals("login")) {
			// 登陆
			return LoginActivity.login(loginUser, Register.this, getHelper());
		}
		// Reached only for an op other than register or login.
		return "error";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("RegisterActivity", "onCreate~~");
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.register);

		// 注册 登陆 按钮
		registerButton = findViewById(R.id.registerBtn);
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackToBeforeLoginListener(this));
		loginButton = findViewById(R.id.safeLogin);
		loginButton.setOnClickListener(new OtherLoginClickListener(this));
		Log.d("RegisterActivity", "onCreate~~1");
		// 邮箱自动补全
		AutoCompleteTextView email = (AutoCompleteTextView) findViewById(R.id.register_email_input);
		// The adapter is shared with the text watcher, which receives the field too.
		final SuggestionAdapter emailAdapter = new SuggestionAdapter(this);
		email.setAdapter(emailAdapter);
		// 为email加入一个监听器
		email.addTextChangedListener(new EmailAutoCompleteWatcher(this, emailAdapter, email));
		// 输入一个字符即开始提示
		email.setThreshold(1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always starts BeforeLogin and finishes this screen before the key reaches the
			// superclass.
			startActivity(new Intent(Register.this, BeforeLogin.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
