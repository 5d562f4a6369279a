package com.jalnetor.zxc.ui.billing;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.BillingListItem;
import com.jalnetor.zxc.callback.SelectionListener;

final class BillingListItemCallbackAlt implements SelectionListener {
	final BillingListPanelAlt panel;

	BillingListItemCallbackAlt(
			final BillingListPanelAlt panel) {
		this.panel = panel;
	}
	@Override
	public final void onItemChecked(final boolean checked, final Object item) {
	}

	@Override
	public final void onItemDeselected(final Object item) {
	}

	@Override
	public final void onItemSelected(final Object selectedItem) {
		BillingListItem billingListItem = (BillingListItem) selectedItem;
		if (billingListItem != null) {
			Intent intent = new Intent(panel.activity, BillingDetail.class);
			Bundle bn = new Bundle();
			bn.putSerializable(
					"com.jalnetor.beans.BillingListItem",
					billingListItem);
			intent.putExtras(bn);
			panel.activity.startActivity(intent);
		}
	}
}
