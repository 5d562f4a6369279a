/*
 * Opens BillingDetail for a summary item picked in the list belonging to BillingListHolder. The
 * item travels as a serializable extra under the key BillingDetail reads. Null selections are
 * ignored, and deselect and check events do nothing.
 */
package com.jalnetor.zxc.ui.billing;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.BillingListItem;
import com.jalnetor.zxc.callback.SelectionListener;

final class BillingItemSelectListener implements SelectionListener {
	
	final BillingListHolder holder;
	
	BillingItemSelectListener(BillingListHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onItemSelected(Object object) {
		BillingListItem item = (BillingListItem) object;
		if (item != null) {
			Intent intent = new Intent(holder.activity, BillingDetail.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.jalnetor.beans.BillingListItem", item);
			intent.putExtras(bundle);
			// Started without a result, so the holder's activity gets no callback when the detail
			// page closes.
			holder.activity.startActivity(intent);
		}
	}
	
	@Override
	public final void onItemDeselected(Object object) {
	}
	
	@Override
	public final void onItemChecked(boolean bool, Object object) {
	}
	
}
