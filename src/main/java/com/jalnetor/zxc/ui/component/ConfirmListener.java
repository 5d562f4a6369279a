/*
 * Confirm-button handler for BlockingConfirm. It ends the nested message loop with confirmed true,
 * so confirm returns true, then dismisses the dialog.
 */
package com.jalnetor.zxc.ui.component;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {
	final BlockingConfirm owner;
	ConfirmListener(BlockingConfirm owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finished = true;
		owner.confirmed = true;
		dialog.dismiss();
	}
}
