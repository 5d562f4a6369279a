package com.jalnetor.account.ui;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.zxc.R;

public class CopyRight extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copyright);
		// The layout must define btnDismiss, or findViewById returns null and setting the listener
		// throws.
		View dismissButton = findViewById(R.id.btnDismiss);
		dismissButton.setOnClickListener(new CopyRightCloseListener(this));
	}
}
