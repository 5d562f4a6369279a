/*
 * Click listener that holds a Main reference and opens the home page's menu popup on any click.
 */
package com.jalnetor.account.ui;

import android.view.View;

// 主页面菜单监听
final class MainActionClickListener implements View.OnClickListener {
	final Main main;
	MainActionClickListener(Main main){
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		// show menu popup
		main.homePage.showMenuPopup();
	}
}
