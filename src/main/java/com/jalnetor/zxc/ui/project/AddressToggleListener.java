/*
 * Toggles the owning ProjectAddress between free-text address entry and list selection by flipping
 * its useAddressText flag and showing or hiding the clear icon.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 路径切换按钮，用于显示或隐藏输入框
 */
final class AddressToggleListener implements View.OnClickListener {
	final ProjectAddress address;

	AddressToggleListener(ProjectAddress address) {
		this.address = address;
	}

	public final void onClick(View v) {
		if (!address.useAddressText) {
			address.clearIcon.setVisibility(View.VISIBLE);
			address.useAddressText = true;
			// Entering text mode drops any list selection and empties the zone input.
			address.addressAdapter.clearSelection();
			address.zoneInput.setText("");
		} else {
			address.useAddressText = false;
			address.clearIcon.setVisibility(View.GONE);
		}
	}
}
