/*
 * Handles taps on one media item by passing it to onItemSelected on the MediaListAdapter's
 * listener field, skipping the call while that field is null.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxMedia;

final class MediaClickListener implements View.OnClickListener {

    final MediaListAdapter adapter;
    private final IzxMedia media;

    MediaClickListener(MediaListAdapter adapter, IzxMedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(media);
        }
    }
}
