package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FileUtils;

import java.io.File;
import java.util.List;

/**
 * populate grid view with data onto media item
 * 
 */
public final class MediaGridAdapter
	extends BaseAdapter
{
	private Context context;

	List<IzxMedia> mediaList;
	private static String cacheDir;
	SelectionListener listener;

	public MediaGridAdapter(Context context, List<IzxMedia> data)
	{
		this.context = context;
		this.mediaList = data;
		cacheDir=((ZXApplication)context.getApplicationContext()).getFilesDirPath();
	}
	
	public List<IzxMedia> getMediaList(){
		return this.mediaList;
	}
	
	/**
	 * The deleted flag is set even when the media is not in the list. The grid shows the removal
	 * only after notifyDataSetChanged.
	 */
	public void removeMedia(IzxMedia media){
		media.setIsDeleted( Constants.BEAN_IS_DELETED_TRUE );
		if(mediaList.contains( media )){
			mediaList.remove( media );
		}
	}
	
	public void setListener(SelectionListener listener){
		this.listener=listener;
	}

	public int getCount()
	{
		return this.mediaList.size();
	}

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
		ImageView imageView;
		// Recycled ImageViews are reused. New cells are 120 by 120 pixels and centre-cropped.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(120, 120));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		IzxMedia media=mediaList.get( position );
		// A recycled cell drops the click of the media it showed before.
		imageView.setOnClickListener( null );
		
		if(media!=null){
			// Type 0 shows a thumbnail named after the stored name, for example "a1" gives
			// "a1.thumb.jpg". Until that file exists, a waiting icon is shown and a tap does
			// nothing.
			if(media.getType().intValue()==0){ //image
				FileUtils.prepareThumbnail( cacheDir+media.getLocalStoredName() );
				File thumb=new File(cacheDir+media.getLocalStoredName() + ".thumb.jpg");				
				if(thumb.exists()){//thumb is generated
					imageView.setImageURI( Uri.fromFile( thumb ) );
					imageView.setOnClickListener( new MediaThumbClickListener(this, media) );//need handle thumbnail click event
				}else{
					imageView.setImageResource( R.drawable.waiting );
				}
			}else{
				// Other types show a generic icon and are clickable only when the stored file is
				// present locally.
				imageView.setImageResource( R.drawable.media );
				
				//only local file can be shown!!!
				File f = new File(cacheDir+media.getLocalStoredName());
				if( f.exists() ) //local file
					imageView.setOnClickListener( new MediaFileClickListener(this, media) );
				
			}
			
			// The long click is attached to every non-null media, whatever its type.
			imageView.setOnLongClickListener( new MediaLongClickListener(this, media) );
		}
		
		return imageView;
	}

	

}
