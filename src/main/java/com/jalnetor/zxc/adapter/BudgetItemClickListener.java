/*
 * Forwards a tap on a budget row to the adapter's SelectionListener with that row's item, and does
 * nothing while no listener is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.beans.BudgetListItem;

final class BudgetItemClickListener implements OnClickListener {

  private final BudgetListItem item;
  final BudgetListAdapter     adapter;

  BudgetItemClickListener(final  BudgetListAdapter adapter, final BudgetListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    // listener is read at tap time, so a listener set after the row was built still gets the tap.
    if ( adapter.listener != null ) {
      adapter.listener.onItemSelected(item);
    }    
  }

}
