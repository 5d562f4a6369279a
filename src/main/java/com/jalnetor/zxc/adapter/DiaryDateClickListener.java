/*
 * Reports a tap on a diary row's date header to the adapter's ItemCallback through onItemClick,
 * and skips the call when no callback is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.beans.DiaryListItem;

final class DiaryDateClickListener implements OnClickListener {

  final DiaryAdapter adapter;
  private final DiaryListItem item;

  DiaryDateClickListener(final DiaryAdapter adapter, final DiaryListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    if (adapter.listener != null) {
      adapter.listener.onItemClick(item);
    }
  }

}
