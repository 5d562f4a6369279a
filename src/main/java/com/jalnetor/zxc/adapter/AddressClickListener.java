/*
 * Handles a tap on an address row by toggling the adapter's shared selection: tapping the selected
 * address again clears it, and tapping another one moves the check to this row and runs the
 * adapter's Task.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.jalnetor.beans.IzxAddress;

final class AddressClickListener implements OnClickListener {

  final AddressAdapter adapter;
  private final IzxAddress item;
  private final ImageView checkView;

  AddressClickListener(final AddressAdapter adapter, final IzxAddress item, final ImageView checkView) {
    this.adapter = adapter;
    this.item = item;
    this.checkView = checkView;
  }

  @Override
  public void onClick(final View v) {
    // Names are compared ignoring case, so a different address object with the same name also
    // counts as selected and clears the selection.
    if ((adapter.selected != null) && adapter.selected.getName().equalsIgnoreCase(item.getName())) {
      adapter.clearSelection();
    } else {
      adapter.selected = item;
      // Hides the previous row's check before this one is shown.
      if (adapter.selectedView != null) {
        adapter.selectedView.setVisibility(View.GONE);
      }
      checkView.setVisibility(View.VISIBLE);
      adapter.selectedView = checkView;
      if (adapter.listener != null) {
        adapter.listener.execute();
      }
    }

  }

}
