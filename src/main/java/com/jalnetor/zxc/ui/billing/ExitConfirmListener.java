/*
 * Asks for confirmation before leaving the AddBilling editor with unsaved changes.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

import com.jalnetor.zxc.ui.component.BlockingConfirm;

/**
 * 记录编辑页面退出确认监听器
 * 
 * @see AddBilling
 */
final class ExitConfirmListener implements View.OnClickListener {

	final AddBilling billing;

	ExitConfirmListener(AddBilling billing) {
		this.billing = billing;
	}

	@Override
	public final void onClick(View v) {
		BlockingConfirm dialog = new BlockingConfirm();
		// Only a confirmed answer finishes the editor, and no result is set, so the caller does
		// not reload.
		if (dialog.confirm(billing, "编辑状态尚未保存，是否确认退出？")) {
			billing.finish();
		}
	}

}
