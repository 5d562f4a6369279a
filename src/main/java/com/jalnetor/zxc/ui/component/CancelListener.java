/*
 * Cancel-button handler for BlockingConfirm. It ends the nested message loop with confirmed false,
 * then cancels the dialog.
 */
package com.jalnetor.zxc.ui.component;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	final BlockingConfirm owner;
	CancelListener(BlockingConfirm owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finished = true;
		owner.confirmed = false;
		dialog.cancel();
	}
}
