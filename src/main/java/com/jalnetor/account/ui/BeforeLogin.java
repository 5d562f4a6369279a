/*
 * Shows the pre-login screen, hands each of its three buttons to a listener that receives this
 * activity, and makes the back key close the screen only on a second press.
 */
package com.jalnetor.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalnetor.zxc.R;

public class BeforeLogin extends Activity {
	/**
	 * Starts at 0, so the first back press is always more than three seconds "later" and only
	 * shows the hint.
	 */
	private long lastBackPressTime;
	private View loginButton;
	private View registerButton;
	private View guestButton;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beforelogin);
        loginButton = findViewById(R.id.btnBeforeLogin);
		loginButton.setOnClickListener(new BeforeLoginToLoginListener(this));
		registerButton = findViewById(R.id.btnBeforeRegister);
		
		registerButton.setOnClickListener(new BeforeLoginToRegisterListener(this));
		
		guestButton= findViewById(R.id.btnGuestLogin);	
		guestButton.setOnClickListener(new BeforeLoginToOtherLoginListener(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	long curTime = System.currentTimeMillis();

    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Example: a press at 10000 ms stores 10000, a press at 12500 ms (2500 apart)
    		// finishes, but one at 14000 ms (4000 apart) restarts the window and shows the hint
    		// again.
    		if (curTime - lastBackPressTime <= 3000) {
    			// Second press within 3 seconds closes the activity
    			finish();
    		} else {
    			lastBackPressTime = curTime;
    			String textToShow = "再按一次返回键退出";
    			Toast.makeText(this, textToShow, Toast.LENGTH_SHORT).show();
    		}
    		
			// Returning true consumes every back press, so the framework never finishes the
			// activity by itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
}
