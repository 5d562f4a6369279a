/*
 * Saves the AddBilling editor on click and closes it with RESULT_OK.
 */
package com.jalnetor.zxc.ui.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.ZXApplication;

/**
 * @see AddBilling
 */
final class SaveResultListener implements View.OnClickListener {

	final AddBilling billing;
	
	SaveResultListener(AddBilling billing) {
		this.billing = billing;
	}
	
	@Override
	public final void onClick(View v) {
		// If saveAccounting returns false, the editor stays open and no result is set.
		if (billing.saveAccounting()) {
			ZXApplication app = (ZXApplication) billing.getApplication();
            // Both sync flags are cleared because a saved record changes the billing data and the
            // diary data.
            app.setBillingSynced(false);  //设置账务未同步
            app.setDiarySynced(false);  //设置日志未同步
	    	Intent intent = new Intent();
	    	// RESULT_OK makes BillingDetail's onActivityResult reload its records.
	    	billing.setResult(Activity.RESULT_OK, intent);
	    	billing.finish();
		}
	}
	
}
