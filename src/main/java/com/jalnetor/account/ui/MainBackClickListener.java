/*
 * Click listener that treats a tap as the back key by calling Main.onKeyDown with KEYCODE_BACK and
 * a null event.
 */
package com.jalnetor.account.ui;

import android.view.KeyEvent;
import android.view.View;

//返回
final class MainBackClickListener implements View.OnClickListener {		
	final Main main;
	MainBackClickListener(Main main){
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
