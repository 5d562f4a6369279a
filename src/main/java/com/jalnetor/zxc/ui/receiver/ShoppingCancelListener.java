/*
 * Click handler that closes the shopping reminder screen it was built with by calling finish,
 * leaving the shopping record untouched.
 */
package com.jalnetor.zxc.ui.receiver;

import android.view.View;

final class ShoppingCancelListener implements View.OnClickListener {

    final ShoppingReminder reminder;

    ShoppingCancelListener(ShoppingReminder shoppingreminder) {
        super();
        reminder = shoppingreminder;
    }

    @Override
	public final void onClick(View view) {
        reminder.finish();
    }
}
