/*
 * Opens the AddBilling editor from the Billing activity on click. It uses startActivityForResult
 * with request code 0, so the editor's result comes back to Billing.
 */
package com.jalnetor.zxc.ui.billing;

import android.content.Intent;
import android.view.View;

/**
 * 打开记录编辑页面监听器
 * 
 * @see Billing
 */
final class AddBillingLaunchListener implements View.OnClickListener {
    
    final Billing billing;
    
    AddBillingLaunchListener(Billing billing) {
        this.billing = billing;
    }
    
    @Override
    public final void onClick(View v) {
		Intent intent = new Intent(billing, AddBilling.class);
		billing.startActivityForResult(intent, 0);
    }

}
