package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class CopyRightClickListener implements View.OnClickListener{

	final MainSetting activity;
	CopyRightClickListener(MainSetting mainSetting){
		
		this.activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {

		Intent intent = new Intent(activity,CopyRight.class);
		activity.startActivity(intent);
	}

}
