/*
 * Per-row tap handler created by BudgetDetailShoppingAdapter; it holds that row's item.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.beans.BudgetDetailListItem;

/**
 * Forwards a detail row tap as a selection. The listener is read at tap time, not when the row is
 * built.
 */
final class BudgetDetailShoppingClickListener implements OnClickListener {

  /**
   * Captured when the row was built, so a tap reports the item the row showed at that time.
   */
  private final BudgetDetailListItem item;
  final BudgetDetailShoppingAdapter     adapter;

  BudgetDetailShoppingClickListener(final  BudgetDetailShoppingAdapter adapter, final BudgetDetailListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    // A null listener makes the tap a no-op.
    if ( adapter.listener != null ) {
      adapter.listener.onItemSelected(item);
    }    
  }

}
