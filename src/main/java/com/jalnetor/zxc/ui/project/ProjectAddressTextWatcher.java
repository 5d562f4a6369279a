/*
 * Keeps a typed zone exclusive of the other address sources. Once the input is non-empty it clears
 * the list selection, turns off useAddressText and hides the clear icon.
 */
package com.jalnetor.zxc.ui.project;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ProjectAddressTextWatcher implements TextWatcher {
	final ProjectAddress address;

	
	ProjectAddressTextWatcher(ProjectAddress address) {
		this.address = address;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Emptying the input changes nothing, so the clear task's setText("") leaves the state it
		// just set intact.
		if(address.zoneInput.getText().length()!=0){
			if(address.addressAdapter!=null){
				address.addressAdapter.clearSelection();
			}
			address.useAddressText = false;
			address.clearIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
