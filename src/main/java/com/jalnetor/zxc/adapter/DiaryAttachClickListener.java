/*
 * Reports a tap on a diary row's attachment area to the adapter's ItemCallback as onItemClickAt
 * with index 1. This is the same method the image area uses with index 0.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.beans.DiaryListItem;

final class DiaryAttachClickListener implements OnClickListener {

  final DiaryAdapter adapter;
  private final DiaryListItem item;

  DiaryAttachClickListener(final DiaryAdapter adapter, final DiaryListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    if (adapter.listener != null) {
      adapter.listener.onItemClickAt(item, 1);
    }
  }

}
