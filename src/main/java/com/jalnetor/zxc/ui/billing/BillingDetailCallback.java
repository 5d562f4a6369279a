/*
 * Handles selections of IzxAccounting items on the billing detail screen. Deselecting an item
 * stores it as the screen's selected entry and opens the bottom menu. Selecting an item shows a
 * dialog with its content and its owner's name.
 */
package com.jalnetor.zxc.ui.billing;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.callback.SelectionListener;

final class BillingDetailCallback implements SelectionListener {
	final BillingDetail detail;
	BillingDetailCallback(final  BillingDetail detail) {
		this.detail = detail;
	}
	@Override
	public final void onItemChecked(final boolean checked, final Object item) {

	}

	@Override
	public final void onItemDeselected(final Object item) {
		detail.selectedAccounting = (IzxAccounting)item;
		detail.showBottomMenu();
	}

	@Override
	public final void onItemSelected(final Object item) {
		IzxAccounting accounting = (IzxAccounting)item;
		String userName = detail.getHelper()
				.getProjectUserNameByPId(accounting.getOwner());
		// A blank owner name falls back to the current user's nickname, but only if there is a
		// current user.
		if (FormatUtils.isBlank(userName)
				&& detail.getHelper().getCurrentUser() != null) {
			userName = detail
					.getHelper().getCurrentUser().getNickname();
		}
		detail.showDialog(accounting.getContent(), userName);
	}
}
