/*
 * Pages through media images at full size, using one ImageView per page loaded from the app files
 * directory by stored name. Each page view is also its own key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. Taps go to the shared listener through
 * MediaPagerClickListener.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.callback.SelectionListener;

import java.io.File;
import java.util.List;

/**
 * populate view pager with data onto image data
 * 
 */
public final class MediaPagerAdapter
	extends PagerAdapter
{
	private Context context;

	private List<IzxMedia> mediaList;
	/**
	 * Static, so each new adapter overwrites it for every instance; it holds the files path with a
	 * trailing separator.
	 */
	private static String cacheDir;
	SelectionListener listener;

	public MediaPagerAdapter(Context context, List<IzxMedia> data)
	{
		this.context = context;
		this.mediaList = data;
		cacheDir=((ZXApplication)context.getApplicationContext()).getFilesDirPath();
	}
	
	public void setListener(SelectionListener listener){
		this.listener=listener;
	}

	@Override
	public void destroyItem( ViewGroup container, int position, Object object )
	{
		((ViewPager)container).removeView( (ImageView)object );

	}

	@Override
	public int getCount()
	{
		// A null list counts as zero pages.
		return mediaList!=null ? mediaList.size() : 0;
	}

	@Override
	public Object instantiateItem( ViewGroup container, int position )
	{
		ImageView imageView = new ImageView( context );
		final int padding = context.getResources().getDimensionPixelSize(
				R.dimen.padding_medium );
		imageView.setPadding( padding, padding, padding, padding );
		imageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
		
		IzxMedia media=mediaList.get( position );
		
		// For a stored name "a1", this loads the file "a1" directly under the files directory.
		imageView.setImageURI( Uri.fromFile( new File(cacheDir+ media.getLocalStoredName() )) );
		
		((ViewPager) container).addView( imageView, 0 );
		
		imageView.setOnClickListener( new MediaPagerClickListener(this, media) );
		
		return imageView;
	}

	@Override
	public boolean isViewFromObject( View view, Object object )
	{
		return view == (ImageView)object;
	}

}
