/*
 * Handles the next click on the address page. It picks one address source, stores it in the shared
 * project and opens the style page with that project as an extra.
 */
package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.common.FormatUtils;

final class ProjectAddressNextListener implements View.OnClickListener {
	final ProjectAddress address;

	
	ProjectAddressNextListener(ProjectAddress address) {
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// Location updates stop before addressText is read; they are not restarted when the check
		// below fails.
		address.locationClient.stop();
		String addressValue = "";
		boolean checked = false;
		String zone = address.zoneInput.getText().toString();
		// A non-blank zone wins and is stored as zone, not city. For example, zone "A" sets zone
		// "A" even when a list row is selected.
		if(!FormatUtils.isBlank(zone)){
			addressValue = address.zoneInput.getText().toString();
			address.project.setZone(addressValue);
			checked = true;
		}else{
			// The located text takes priority over a list selection; if neither applies,
			// addressValue stays empty and the toast is shown.
			if(address.useAddressText){
				addressValue = address.addressText.getText().toString();
			}else if(address.addressAdapter!=null && address.addressAdapter.getSelected()!=null){
				addressValue = address.addressAdapter.getSelected().getFullName();
			}
			if(FormatUtils.isBlank(addressValue)){
				Toast.makeText(address.getApplicationContext(), "请选择项目地址!", Toast.LENGTH_LONG).show();
			}else{
				address.project.setCity(addressValue);
				checked = true;
			}
		}
		if(checked){
			Intent intent = new Intent(address, DecorateStyle.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(IzxProject.class.getName(), address.project);
			intent.putExtras(bundle);
			address.startActivity(intent);
		}
	}
}
