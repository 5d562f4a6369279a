/*
 * Click handler on the settings screen that opens ProjectName for a result, so the result returns
 * to MainSetting's onActivityResult under code 6.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.ui.project.ProjectName;

final class ProjectNameClickListener implements View.OnClickListener {

	final MainSetting activity;
	ProjectNameClickListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
		
	}
	
	@Override
	public final void onClick(final View v) {
		
		Intent intent = new Intent(activity, ProjectName.class);
		activity.startActivityForResult(intent, 6);
	}
}
