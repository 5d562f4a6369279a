/*
 * Passes each message's obj to the host activity's handleMessage and reports any exception by its
 * message. It then dismisses the loading dialog when that is enabled, even after a failure.
 */
package com.jalnetor.account.ui;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

final class HostHandler extends Handler {
	final BaseActivity host;

	HostHandler(BaseActivity baseActivity) {
		this.host = baseActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			this.host.handleMessage(message.obj);
		} catch (Exception e) {
			MobclickAgent.reportError(this.host, e.getMessage());
		}
		if (this.host.dialogEnabled)
			this.host.loadingDialog.dismiss();
	}
}
