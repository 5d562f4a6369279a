/*
 * Closes the Billing activity on click. finish() is called without setting a result.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * Closes the billing page.
 * 
 * @see Billing
 */
final class FinishClickListener implements View.OnClickListener {
    
    final Billing billing;
    
    FinishClickListener(Billing billing) {
        this.billing = billing;
    }
    
    @Override
    public final void onClick(View v) {
    	billing.finish();
    }
    
}
