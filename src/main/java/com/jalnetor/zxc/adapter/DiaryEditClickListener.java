/*
 * Reports a plain tap on a diary row's edit area to the adapter's ItemCallback through
 * onItemLongClick. A long press on the same area goes to DiaryLongClickListener.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.beans.DiaryListItem;

final class DiaryEditClickListener implements OnClickListener {

  final DiaryAdapter adapter;
  private final DiaryListItem item;

  DiaryEditClickListener(final DiaryAdapter adapter, final DiaryListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    if (adapter.listener != null) {
      adapter.listener.onItemLongClick(item);
    }
  }

}
