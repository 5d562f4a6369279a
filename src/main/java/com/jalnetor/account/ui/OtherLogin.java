/*
 * Third-party sign-in screen for QQ and Sina Weibo accounts, driven by string tokens that pass
 * between runInBackground and handleMessage. A QQ result in onActivityResult builds loginUser, and
 * thirdPartyType picks the provider: 1 is QQ and 3 is Sina. runInBackground checks or registers
 * the nickname and returns a token such as tencent, sina, changeNickname3rd or register, or else
 * user-facing error text. handleMessage maps each token to the next runTask call, the nickname
 * popup, a confirm before switching users, or the jump to Main. Any other text is shown as a
 * toast.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.services.WebServiceException;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Weibo;

/**
 * 负责第三方登录的页面
 */
public class OtherLogin extends BaseActivity {
	// 其他登陆方式
	private View qqButton, sinaButton, googleButton;
	private String source;
	
	/**
	 * Chooses where to go back to from the source extra read in onCreate. No extra goes to
	 * BeforeLogin; Register or Login go to those screens; any other value starts nothing. In every
	 * case this activity finishes.
	 */
	final void returnToPrevious(){
		//为了防止退错页面，判断是不是退到"我的" 还是退到登陆或注册
		if (source==null)
			startActivity(new Intent(OtherLogin.this, BeforeLogin.class));
		else if (source.equals("Register"))
			startActivity(new Intent(OtherLogin.this, Register.class));
		else if (source.equals("Login"))
			startActivity(new Intent(OtherLogin.this, LoginActivity.class));
		finish();
	}
	
	@Override
	public final void handleMessage(Object obj){
		// register follows a successful register3rdUser call that put the server password into
		// loginUser.
		if(obj.toString().equalsIgnoreCase("register")){
			// if login user is equals to the last login user, not blocking and confirm
			IzxUser lastLoginUser = getHelper().getCurrentUser();
			// If the same account was last signed in, local data is kept and login runs directly.
			// Only a different account triggers the blocking confirm, and declining hides the
			// loader and stops.
			if (lastLoginUser != null && !lastLoginUser.getAccount().equals(loginUser.getAccount())) {
				// blocking and confirm
				BlockingConfirm bc = new BlockingConfirm();
				boolean status = bc.confirm(OtherLogin.this, "是否删除当前用户的所有数据？");
				if(status){
					// if confirm = yes, remove all old data
					if(getHelper().getClientSetting().getCurrentProjectId() != null){
						// Project files are deleted before changeUser, while the client setting
						// still holds the old project id.
						FileUtils.deleteProjectData(OtherLogin.this, getHelper().getClientSetting().getCurrentProjectId().toString());
					}
					
					getHelper().changeUser();
					//clear current session information
					IzxClientSetting clientSetting = getHelper().getClientSetting();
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
				} else {
					hideLoading();
					return;
				}			
			}
			else {
				// showNotice prints and logs a diagnostic on a separate thread; login proceeds
				// either way.
				if (lastLoginUser == null)
					showNotice("没有提醒：lastLoginUser is null");
				else
					showNotice("没有提醒：lastLoginUser.getAccount()="+lastLoginUser.getAccount()+",loginUser.getAccount()="+loginUser.getAccount());
				runTask("login");
			}
		}else 		
		// 登录号协议直接登录成功啦
		if(obj.toString().equalsIgnoreCase("success")){
			String providerName = "";
			// Maps the provider code to a display name for the toast; for example, 3 gives the
			// Weibo label. A value outside 1 to 4 leaves providerName as initialised.
			switch (thirdPartyType) {
			case 1:
				providerName = "腾讯QQ";
				break;
			case 2:
				providerName = "Google";
				break;
			case 3:
				providerName = "新浪微博";
				break;
			case 4:
				providerName = "支付宝";
				break;
			}
			Toast.makeText(getApplicationContext(), "恭喜，"+providerName+"账户登录成功！", Toast.LENGTH_SHORT).show();
			// Main is started and the loader hidden before finish, so back from Main does not
			// return to this screen.
			ViewUtils.startActivity(OtherLogin.this, Main.class);
			hideLoading();
			finish();
		}else if(obj.toString().equalsIgnoreCase("changeNickname3rd")){
			//change nickname
			hideLoading();
			
			// Builds a focusable popup from change_nickname_sub. A NicknameDialog holding this
			// activity, loginUser and the popup's views is wired to the confirm, cancel and submit
			// listeners, and the status line quotes the conflicting nickname.
			LayoutInflater layoutInflater = LayoutInflater.from(this.getApplicationContext());
			View view = layoutInflater.inflate(R.layout.change_nickname_sub, null);
			PopupWindow popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			NicknameDialog nicknameDialog = new NicknameDialog();
			nicknameDialog.login = OtherLogin.this;
			nicknameDialog.user = loginUser;
			nicknameDialog.nicknameEdit = (EditText) view.findViewById(R.id.nicknameEdit);

			String nicknameQuoto = nicknameDialog.user.getNickname();
			String statusFormat = "您的第三方账户昵称：" + nicknameQuoto + "，和其他用户昵称重复，请您修改使用其他昵称。";
			nicknameDialog.statusText = (TextView) view.findViewById(R.id.statusView);
			nicknameDialog.statusText.setText(statusFormat);
			nicknameDialog.confirmView = view.findViewById(R.id.confirmBtn);
			nicknameDialog.confirmView
					.setOnClickListener(new NicknameConfirmListener(nicknameDialog, popupWindow));
			nicknameDialog.cancelView = view.findViewById(R.id.cancelDialogBtn);
			nicknameDialog.cancelView
					.setOnClickListener(new DialogDismissListener(nicknameDialog, popupWindow));
			nicknameDialog.rootView = view.findViewById(R.id.nicknameSubmit);
			nicknameDialog.rootView.setOnClickListener(new NicknameSubmitListener(nicknameDialog, popupWindow));
			// 使其聚焦，才能相应返回事件
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// The popup is anchored on the view with id pager. SOFT_INPUT_ADJUST_RESIZE keeps the
			// edit field above the keyboard.
			popupWindow.showAtLocation((View)findViewById(R.id.pager), Gravity.CENTER_VERTICAL, 0, 0);
			
			// nickname was set in runInBackground just before it returned changeNickname3rd, so
			// the toast names the rejected nickname.
			Toast.makeText(getApplicationContext(), "抱歉，\"" + nickname + "\"已被占用，请使用其他昵称！", Toast.LENGTH_SHORT).show();
		}else if(obj.toString().equalsIgnoreCase("tencent")){
			// tencent and sina come back from the nickname checks and start registration for that
			// provider.
			runTask("tencent");
		}else if(obj.toString().equalsIgnoreCase("sina")){
			runTask("sina");
		} else{
			// Any other token is error or status text from runInBackground; it is shown as is and
			// the loader is hidden.
			Toast.makeText(getApplicationContext(), obj.toString(), Toast.LENGTH_SHORT).show();
			hideLoading();
		}
	}
	
	@Override
	public final Object runInBackground(Object... args) {
		if(args == null || args.length==0)
			return "参数为空";
		String op = args[0].toString();
		showLoading();
		if(op.equalsIgnoreCase("doChangeNickname")){
			// 检查是否已被占用
			if (args.length < 2)
				return "昵称参数不能为空";
			nickname = args[1].toString();
			// Connection problem gives an error text and a duplicate reopens the nickname popup.
			// Not-exist means the nickname is free, and any other code reports the nickname as
			// unchanged.
			Integer statusCode = WebServiceHelper.isNicknameAvailable(nickname);
			if (statusCode == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM)
				return "网络连接异常或系统错误！";
			else if (statusCode == IZXMessageConstants.RESPONSE_REGISTER_DUPILICATE_NICK_NAME)
				return "changeNickname3rd";
			else if (statusCode == IZXMessageConstants.RESPONSE_REGISTER_NICK_NAME_NOT_EXIST){
				// With the free nickname stored, op becomes tencent or sina and execution
				// continues into registration instead of returning. For example, thirdPartyType 3
				// with a free nickname registers on Sina in this same call.
				loginUser.setNickname(nickname);				
				if(thirdPartyType == 1){
					op = "tencent";
				}else if(thirdPartyType ==3){
					op = "sina";
				}else{
					return "没有选择第三方登录方式";
				}
			}else
				return "昵称并未修改，请确认\"" +  loginUser.getNickname() + "\"是正确输入！";
		}
		
		// A nickname already stored on the server for this account is reused and registration
		// proceeds. Only when none is found is the provider's nickname checked for duplicates.
		if(op.equals("checkNickname")){
			// 检查昵称
			String requestLoginUserNickname = null;
			if (loginUser == null || loginUser.getAccount() == null
					|| loginUser.getNickname() == null) {
				return "该第三方帐号无法登陆，请再试一次";
			}
			requestLoginUserNickname = WebServiceHelper.fetchNickname(loginUser.getAccount());
			if (!FormatUtils.isBlank(requestLoginUserNickname)) {
				loginUser.setNickname(requestLoginUserNickname);
				if(thirdPartyType == 1){
					return "tencent";
				}else if(thirdPartyType ==3){
					return "sina";
				}else{
					return "没有选择第三方登录方式";
				}
			} else{
				Integer statusCode = WebServiceHelper.isNicknameAvailable(loginUser.getNickname());
				if (statusCode == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM)
					return "网络不可用，操作之前请确认已开启网络！";
				if (statusCode == IZXMessageConstants.RESPONSE_REGISTER_DUPILICATE_NICK_NAME){ // 昵称被占用
					// Kept so the popup toast can quote it.
					nickname = loginUser.getNickname();
					// 提示更改昵称
					return "changeNickname3rd";
				}else if(statusCode == IZXMessageConstants.RESPONSE_REGISTER_NICK_NAME_NOT_EXIST){
					if(thirdPartyType == 1){
						return "tencent";
					}else if(thirdPartyType ==3){
						return "sina";
					}else{
						return "未知错误";
					}
				}else{
					return "未知错误";
				}
			}
		}
		
		// The two registration branches differ only by the provider code passed to register3rdUser
		// (1 or 3) and their messages. The returned value becomes loginUser's password for the
		// later login step.
		if(op.equals("tencent")){
			// 注册
			if (loginUser == null || loginUser.getAccount() == null
					|| loginUser.getNickname() == null) {
				return "该qq帐号无法登陆，请再试一次";
			}
			try {
				String passwordQQ = WebServiceHelper.register3rdUser(loginUser.getAccount(),
						loginUser.getNickname(), 1);
				loginUser.setPassword(passwordQQ);
				return "register";
			} catch (WebServiceException e) {
				// Only a connection problem gets the network message; any other status is reported
				// as the account being unusable.
				if (e.getStatusCode() == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM) {
					return "网络不可用，操作之前请确认已开启网络！";
				} else {
					return "该qq帐号无法登陆，操作之前请确认帐号可用！";
				}
			}
		}else if(op.equals("sina")){
			// 注册
			if (loginUser == null || loginUser.getAccount() == null
					|| loginUser.getNickname() == null) {
				return "该新浪微博帐号无法登陆，请再试一次";
			}
			try {
				String passwordSina = WebServiceHelper.register3rdUser(loginUser.getAccount(),
						loginUser.getNickname(), 3);
				loginUser.setPassword(passwordSina);
				return "register";
			} catch (WebServiceException e) {
				if (e.getStatusCode() == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM) {
					return "网络不可用，操作之前请确认已开启网络！";
				} else {
					return "新浪微博帐号帐号无法登陆，操作之前请确认帐号可用！";
				}
			}
		} else if (op.equals("login")) {
			// 登陆
			System.out.println("login back");
			// Logs in with the password set during registration; LoginActivity.login's return
			// value is the result of this step.
			return LoginActivity.login(loginUser, OtherLogin.this, getHelper());
		}
		// Reached only for an op that none of the branches names.
		return "error";
	}

	/**
	 * Queues a step by name; the string becomes args[0] in runInBackground.
	 */
	public final void postMessage(String str){
		runTask(str);
	}
	
	/**
	 * The text is printed and then handed to a LogAllTask on a new thread, so the caller never
	 * waits on it.
	 */
	public final void showNotice(final String str){
		System.out.println(str);
		new Thread(new LogAllTask(this, str)).start();
	}

	private Tencent tencent = null;
	private String accessToken = null;
	private String expiresIn = null;
	private String openId = null;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result whose request and result codes are both 100 is handled here; everything
		// else goes to the superclass.
		if (requestCode == 100 && resultCode == 100) {
			accessToken = data.getStringExtra("accessToken");
			expiresIn = data.getStringExtra("expires_in");
			openId = data.getStringExtra("openid");
			// 登录成功
			if (accessToken != null && expiresIn != null && openId != null) {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
				// 需要获取用户信息的id和昵称等信息
				loginUser = new IzxUser();
				loginUser.setAccount(openId);
				tencent.requestAsync("user/get_simple_userinfo", null, "GET",
						new TencentLoginListener(OtherLogin.this), null);
				showLoading();
			} else {
				// 如果session无效.
				Toast.makeText(getApplicationContext(), "腾讯QQ登录失败，请重试或切换其他QQ帐号",
						Toast.LENGTH_SHORT).show();
			}
			// Returning here skips the superclass call once the QQ result is consumed.
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * loginUser is the account being signed in, nickname the last one checked, and thirdPartyType
	 * the provider code read by runInBackground and handleMessage; these three are
	 * package-visible.
	 */
	IzxUser loginUser;
	private String nickname;
	int thirdPartyType;
	Weibo weibo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes runTask set the loading dialog's animating flag to true on this screen.
		this.dialogCancellable = true;
		// source selects the back destination in returnToPrevious.
		this.source = this.getIntent().getStringExtra("source");
		
		setContentView(R.layout.other_login);
		//注册 登陆 按钮
		qqButton = findViewById(R.id.tencentLogin);
		qqButton.setOnClickListener(new TencentLoginClickListener(this));
		sinaButton = findViewById(R.id.weiboLogin);
		sinaButton.setOnClickListener(new WeiboLoginClickListener(this));

		googleButton = findViewById(R.id.googleLogin);
		// This button only returns to the previous screen.
		googleButton.setOnClickListener(new ReturnToPreviousListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// returnToPrevious starts the target screen and finishes this one, and the key is still
		// passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToPrevious();
		}
		return super.onKeyDown(keyCode, event);
	}

}
