/*
 * Fills a list with one row per media item, showing its display name and attaching a
 * MediaClickListener built from the adapter and the item.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.callback.SelectionListener;

import java.util.List;

/**
 * populate list view with data onto media item
 * 
 */
public final class MediaListAdapter
	extends BaseAdapter
{

	private LayoutInflater inflater;
	private Context context;

	List<IzxMedia> mediaList;
	private static String cacheDir;
	SelectionListener listener;

	public MediaListAdapter(Context context, List<IzxMedia> data)
	{
		this.context = context;
		this.mediaList = data;
		this.inflater = LayoutInflater.from( context );
		cacheDir=((ZXApplication)context.getApplicationContext()).getFilesDirPath();
	}
	
	public void setListener(SelectionListener listener){
		this.listener=listener;
	}

	public int getCount()
	{
		return this.mediaList.size();
	}

	/**
	 * Returns the position itself, not the media object; callers that need the item read
	 * mediaList.
	 */
	public Object getItem( int position )
	{
		return position;
	}

	public long getItemId( int position )
	{
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// A new row is inflated on each call, so the recycled convertView is not reused and no
		// listener carries over from another row.
		convertView = inflater.inflate( R.layout.media_item, null );
		
		IzxMedia media=mediaList.get( position );
		
		TextView titleView=(TextView) convertView.findViewById( R.id.media_title );
		// A null entry keeps the layout's default title but still gets a click listener, which
		// receives a null media.
		if(media!=null){
			titleView.setText(media.getDisplayName() );

		}
		
		convertView.setOnClickListener( new MediaClickListener(this, media) );
		

		return convertView;
	}

}
