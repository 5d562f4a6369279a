/*
 * Sends a tap on a non-image media cell to the grid adapter's current listener through
 * onItemSelected. The grid attaches it only when the file exists locally.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxMedia;

final class MediaFileClickListener
	implements View.OnClickListener
{
	final MediaGridAdapter adapter;
	private final IzxMedia media;
	
	MediaFileClickListener(MediaGridAdapter adapter, IzxMedia media)
	{
		this.adapter = adapter;
		this.media = media;
	}
	
	@Override
	public void onClick( View v )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemSelected( media  );
		}
	}
}
