/*
 * Turns a tap on a pager image into onItemSelected with that page's media. The adapter's listener
 * is read at tap time, and a null listener ignores the tap.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxMedia;

final class MediaPagerClickListener
	implements View.OnClickListener
{
	final MediaPagerAdapter adapter;
	private final IzxMedia media;
	
	MediaPagerClickListener(MediaPagerAdapter adapter, IzxMedia media)
	{
		this.adapter = adapter;
		this.media = media;
	}
	
	@Override
	public void onClick( View v )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemSelected(media);
		}
	}
}
