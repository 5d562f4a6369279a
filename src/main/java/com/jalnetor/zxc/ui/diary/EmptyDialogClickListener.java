/*
 * Dialog button handler for the diary list whose onClick does nothing, so the click has no effect
 * from this code.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	final DiaryList list;

	EmptyDialogClickListener(DiaryList list) {
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
