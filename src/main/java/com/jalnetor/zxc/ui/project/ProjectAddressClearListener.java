/*
 * Task handed to the address adapter that resets the page to no chosen source: it turns off
 * useAddressText, hides the clear icon and empties the zone input.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

import com.jalnetor.zxc.callback.Task;

final class ProjectAddressClearListener implements Task {
	final ProjectAddress address;

	
	ProjectAddressClearListener(ProjectAddress address) {
		this.address = address;
	}

	@Override
	public void execute() {
		address.useAddressText = false;
		address.clearIcon.setVisibility(View.GONE);
		address.zoneInput.setText("");
	}
}
