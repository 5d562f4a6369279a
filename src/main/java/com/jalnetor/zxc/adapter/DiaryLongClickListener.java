/*
 * Reports a long press on a diary row's edit area to the adapter's ItemCallback through
 * onItemDelete.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.jalnetor.beans.DiaryListItem;

final class DiaryLongClickListener implements OnLongClickListener {

  final DiaryAdapter adapter;
  private final DiaryListItem item;

  DiaryLongClickListener(final DiaryAdapter adapter, final DiaryListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public boolean onLongClick(final View v) {
    if (adapter.listener != null) {
      adapter.listener.onItemDelete(item);
    }
    // Returning true consumes the long press even when no callback is set, so no plain click
    // follows it.
    return true;
  }

}
