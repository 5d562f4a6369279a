/*
 * Click handler that marks the third-party login type as 1 and opens TencentWebview for a result
 * under request code 100.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class TencentLoginClickListener implements View.OnClickListener {

	final OtherLogin activity;
	TencentLoginClickListener(final OtherLogin otherLogin) {

		this.activity = otherLogin;
	}
	
	@Override
	public final void onClick(final View v) {

		activity.thirdPartyType = 1;
		
		Intent i = new Intent(activity, TencentWebview.class);
		activity.startActivityForResult(i, 100);
	}
}
