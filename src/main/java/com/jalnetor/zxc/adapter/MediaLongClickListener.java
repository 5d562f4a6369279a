/*
 * Reports a long press on a grid cell through onItemDeselected with its media. Returning false
 * leaves the event unconsumed, so the cell's tap listener, if it has one, also fires on release.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxMedia;

final class MediaLongClickListener
	implements View.OnLongClickListener
{
	final MediaGridAdapter adapter;
	private final IzxMedia media;
	
	MediaLongClickListener(MediaGridAdapter adapter, IzxMedia media)
	{
		this.adapter = adapter;
		this.media = media;
	}
	
	@Override
	public boolean onLongClick( View v )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemDeselected( media  );
		}
		return false;
	}
}
