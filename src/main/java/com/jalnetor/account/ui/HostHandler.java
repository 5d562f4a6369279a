package com.jalnetor.account.ui;

import android.os.Handler;
import android.os.Message;

final class HostHandler extends Handler {
	final BaseActivity host;

	HostHandler(BaseActivity baseActivity) {
		this.host = baseActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		((BaseActivity) this.host).handleMessage(message.obj);
		if (((BaseActivity) this.host).dialogEnabled)
			((BaseActivity) this.host).loadingDialog.dismiss();
	}
}
