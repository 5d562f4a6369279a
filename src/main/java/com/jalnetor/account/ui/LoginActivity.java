/*
 * Login screen. onCreate fills the account field for a stored account of type 0, attaches
 * autocomplete suggestions and wires the buttons to listeners. runInBackground takes either a
 * "findPassword" request or a single IzxUser, hashes the password where needed, and then calls the
 * static login, which registers the device on first use and saves the session into the client
 * setting. handleMessage reads the same result strings: it opens Main on "success", shows a toast
 * or popup for password recovery, and otherwise shows an error. The back key either goes back to
 * BeforeLogin or needs a second press.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.SuggestionAdapter;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.renovation.util.SaltedMd5;

public class LoginActivity extends BaseActivity {
	private long lastBackPressTime;
	private View loginButton;
	private View registerButton;
	private View exitButton;
	private View findPasswordButton;
	/**
	 * Written by the findPassword branch of runInBackground and read by handleMessage once that
	 * request comes back.
	 */
	private Integer resultCode;
	/**
	 * When true, every account is hashed locally and sent through the plain login call; nothing in
	 * this class assigns it, so it stays false here.
	 */
	private static boolean useLocalPassword=false; 
	IzxUser loginUser;
	String email;
	private String source;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.dialogCancellable = true;
		setContentView(R.layout.login);
		Intent intent = this.getIntent();
		// Any non-blank value makes the back key return to BeforeLogin instead of needing a second
		// press.
		source = intent.getStringExtra("source");
		ProjectRepository repository = new ProjectRepository(getHelper());
        IzxUser user = repository.dbHelper.getCurrentUser();
        if(user != null){
        	EditText tBox = (EditText)findViewById(R.id.loginInput);
        	// Only account type 0 prefills the field; with any other type, or a null type, the
        	// field stays empty.
        	if(user.getAccountType()!=null && user.getAccountType().intValue()==0){
        		tBox.setText(user.getAccount());
        		// Places the cursor after the prefilled text.
        		tBox.setSelection(user.getAccount().length());
        	}
        	findViewById(R.id.passwordInput);
        }
        AutoCompleteTextView textView = (AutoCompleteTextView)findViewById(R.id.loginInput);
   		SuggestionAdapter adapter = new SuggestionAdapter(this);
   		textView.setAdapter(adapter);
   		textView.addTextChangedListener(new LoginEmailAutoCompleteWatcher(this,adapter,textView));
   		// Suggestions appear as soon as one character has been typed.
   		textView.setThreshold(1);
        loginButton = findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new LoginSubmitListener(this));
        
        findPasswordButton = findViewById(R.id.btnFindPassword);
        findPasswordButton.setOnClickListener(new ShowPopupClickListener(this));
        
        registerButton = findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(new LoginToOtherLoginListener(this));
        
        exitButton = findViewById(R.id.btnExit);
        exitButton.setOnClickListener(new StartBeforeLoginListener(this));
	}
	

	/**
	 * Returns "success", "failed" or a network-error message; handleMessage shows "failed" as a
	 * wrong-password toast and any other non-success string as written.
	 */
	public static String login(IzxUser loginUser,BaseActivity context,DBHelper helper){
		String result="failed";
        try{
        	String deviceId=null;
			Integer number = helper.getDeviceNumber();
			if(number==null){
				number=Integer.valueOf(0);
			}
			// A null or 0 device number means the device is not registered yet, so only then is
			// the device id read and sent; otherwise the id stays null and the stored number is
			// sent.
			if(number.intValue()==0){
				deviceId=FileUtils.getDeviceId(context.getApplicationContext());
			}
        	boolean isLogined=false;
        	// Email accounts, local-password mode and a missing account type use login; a
        	// non-email account of type 0 uses loginByNickname; every other type falls back to
        	// login.
        	if(FormatUtils.isEmail(loginUser.getAccount()) || useLocalPassword || loginUser.getAccountType()==null){
        		isLogined=WebServiceHelper.login(loginUser.getAccount(),loginUser.getPassword(),deviceId,Long.valueOf(number));
        	} else if(loginUser.getAccountType().intValue()==0){
        		isLogined=WebServiceHelper.loginByNickname(loginUser.getAccount(),loginUser.getPassword(),deviceId,Long.valueOf(number));
        	} else {
        		isLogined=WebServiceHelper.login(loginUser.getAccount(),loginUser.getPassword(),deviceId,Long.valueOf(number));
        	}
        	if(isLogined)
        	{	
        		// On a first login the server's terminal number is stored; a null or 0 number
        		// makes the whole call return "failed", even though authentication succeeded.
        		if(number.intValue()==0){
        			Long tNo=WebServiceHelper.getTerminalNo();
        			if(tNo==null || tNo.longValue()==0){
        				return "failed";
        			} else{
        				helper.updateDeviceNumber(tNo.intValue());
        			}
        		}
        		ProjectRepository repository = new ProjectRepository(helper);
        		IzxClientSetting clientSetting=helper.getClientSetting();
        		clientSetting.setCurrentUserAccount(loginUser.getAccount());
        		clientSetting.setCurrentUserIzxId(loginUser.getIzxid());
        		clientSetting.setLogout(false);
        		clientSetting.setCurrentAccessToken(WebServiceHelper.accessTokenToString());
        		// If the login user carries no izxid, the user is fetched from the server, stored
        		// locally and handed to WebServiceHelper.
        		if(clientSetting.getCurrentUserIzxId()==null){
        			IzxUser current=WebServiceHelper.getUserBean();
        			if(current!=null){
        				clientSetting.setCurrentUserIzxId(current.getIzxid());
        				repository.addUser(current);
        				WebServiceHelper.setLocalIzxUser(current);
        			}
        		}
        		((ZXApplication)context.getApplication()).setClientSetting(clientSetting);
        		repository.saveClientSetting(clientSetting);
        		result="success";
        	} else {
        		result="failed";
        	}
        	
        }catch(Exception e){
        	e.printStackTrace();
        	result="网络连接异常或系统错误！";
        }
        
        return result;
	}

	@Override
	public final Object runInBackground(Object... params) {
		String result="failed";
		
		if(params == null){
			return result;
		} else if(params.length>0 && params[0].equals("findPassword")){
			email=(String)params[1];
			resultCode=WebServiceHelper.findPassword(email);
			return "findPassword";
		} else if(params.length == 1){
			IzxUser loginUser = (IzxUser)params[0];
			
			// Email accounts, and every account in local mode, have their password salted with the
			// account before login; nickname accounts send the password unchanged.
			if(FormatUtils.isEmail(loginUser.getAccount()) || useLocalPassword){
				 loginUser.setPassword(SaltedMd5.saltedMd5(loginUser.getAccount(), loginUser.getPassword()));
	         }
			
			return login(loginUser, this, this.getHelper());
			
		} else {
			return result;
		}
	}


	@Override
	public final void handleMessage(Object result) {
		if(result!=null){
			
			if(result.toString().equalsIgnoreCase("findPassword")){
				
				// RESPONSE_OK returns early, so the recovery popup below appears only after a
				// failed attempt.
				if(resultCode.intValue()==IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM){
					Toast.makeText(LoginActivity.this, "网络连接异常或系统错误！", Toast.LENGTH_SHORT).show();
				}else if(resultCode.intValue()==IZXMessageConstants.RESPONSE_FIND_PASSWORD_ACCOUNT_NOT_EXIST){
					Toast.makeText(LoginActivity.this, email+"帐号不存在，请确认邮箱输入正确！", Toast.LENGTH_SHORT).show();
				}else if(resultCode.intValue()==IZXMessageConstants.RESPONSE_OK){
					Toast.makeText(LoginActivity.this, "已发邮件给"+email+"，请根据邮件提醒修改密码！", Toast.LENGTH_SHORT).show();
					return;
				} else{
					Toast.makeText(LoginActivity.this, "邮件并未发送，请确认"+email+"是正确输入！", Toast.LENGTH_SHORT).show();
				}
				
				
				
				// The popup_nickname layout is bound to the entered email by NicknamePopupHelper
				// and shown centred on mainLayout.
				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				View layout = inflater.inflate(R.layout.popup_nickname, null);
				PopupWindow pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				NicknamePopupHelper popupHelper = new NicknamePopupHelper();
				getHelper();
				popupHelper.bindPopup(this, layout,pwindo,email);
				pwindo.setFocusable(true);
				// The background drawable lets the focusable popup close on an outside touch or
				// the back key.
				pwindo.setBackgroundDrawable(new BitmapDrawable());
				pwindo.showAtLocation((View)this.findViewById(R.id.mainLayout), Gravity.CENTER_VERTICAL, 0, 0);
				
				
			}
			else if(result.toString().equalsIgnoreCase("success")){
				
				Intent intent = new Intent(this,Main.class);
				// CLEAR_TOP together with finish keeps this screen out of the back stack once Main
				// opens.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			else{
				// The plain "failed" becomes the wrong-password message; any other string, such as
				// the exception text, is shown as it is.
				Toast.makeText(this, result.equals("failed") ? "您输入的密码不正确，请重新输入！" : result.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Process back key event here
			if(!FormatUtils.isBlank(source)){
				Intent intent=new Intent(this,BeforeLogin.class);
				this.startActivity(intent);
				finish();
			} else {
				long curTime = System.currentTimeMillis();

				if (curTime - lastBackPressTime <= 3000) {
					// Second press within 3 seconds closes the activity
					finish();
				} else {
					lastBackPressTime = curTime;
					String textToShow = "再按一次返回键退出";
					Toast.makeText(this, textToShow, Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
