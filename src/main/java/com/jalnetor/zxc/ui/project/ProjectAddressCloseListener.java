/*
 * Click handler that finishes the address page; its onDestroy then stops the location client.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

final class ProjectAddressCloseListener implements View.OnClickListener {
	final ProjectAddress address;

	
	ProjectAddressCloseListener(ProjectAddress address) {
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		address.finish();
	}
}
