/*
 * Reports a tap on a diary row's image to the adapter's ItemCallback as onItemClickAt with index
 * 0.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxMedia;

import java.io.File;

final class DiaryImageClickListener implements OnClickListener {

  final DiaryAdapter adapter;
  private final IzxMedia media;
  private final DiaryListItem item;

  DiaryImageClickListener(final DiaryAdapter adapter, final IzxMedia image, final DiaryListItem item) {
    this.adapter = adapter;
    this.media = image;
    this.item = item;
  }

  @Override
  public void onClick(final View v) {
    final File imageFile = new File(adapter.imageDir + media.getLocalStoredName());
    // The callback runs only if the full-size file, imageDir plus the stored name, exists on disk.
    // The thumbnail file does not count.
    if ((adapter.listener != null) && imageFile.exists()) {
      adapter.listener.onItemClickAt(item, 0);
    }
  }

}
