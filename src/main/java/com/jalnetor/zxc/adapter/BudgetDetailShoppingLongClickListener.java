/*
 * Per-row long-press handler made by BudgetDetailShoppingAdapter. It pairs with the tap handler,
 * which reports selection.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.jalnetor.beans.BudgetDetailListItem;

/**
 * A long press on a detail row reports its item as deselected.
 */
final class BudgetDetailShoppingLongClickListener implements OnLongClickListener {
  
  final BudgetDetailShoppingAdapter     adapter;
  private final BudgetDetailListItem item;

  BudgetDetailShoppingLongClickListener(final BudgetDetailShoppingAdapter adapter, final BudgetDetailListItem item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public boolean onLongClick(final View v) {
    // With no listener set, the long press is still consumed below, so it has no effect at all.
    if (adapter.listener != null) {
      adapter.listener.onItemDeselected(item);
    }
    // Returning true consumes the long press, so no tap is also delivered.
    return true;
  }

}
