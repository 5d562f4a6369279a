/*
 * Forwards a tap on an image thumbnail in the grid through onItemSelected with its media. The grid
 * attaches it only once the thumbnail file exists.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxMedia;

final class MediaThumbClickListener
	implements View.OnClickListener
{
	final MediaGridAdapter adapter;
	private final IzxMedia media;
	
	MediaThumbClickListener(MediaGridAdapter adapter, IzxMedia media)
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
