/*
 * Shows a list of strings in which one row at a time is highlighted as selected. The selected text
 * and background view are shared with SelectableItemClickListener, which updates them on tap.
 * getSelectedText reports the last choice, or null until a row is tapped or default-selected.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;

import java.util.HashMap;
import java.util.List;

public final class SelectableListAdapter
	extends BaseAdapter
{
	private List<String> items;
	private LayoutInflater inflater;
	private Context context;
	SelectionListener listener;
	/**
	 * When true, row 0 becomes the selection as soon as its view is first built.
	 */
	private boolean hasDefaultSelection=false;//for first sel
	
	View selectedView;
	String selectedText;
	
	private int layoutRes;
	
	/**
	 * Rows are keyed by position; each is built once and then returned as it is, so highlight
	 * state survives scrolling and convertView is ignored. A row keeps the text it was built with
	 * even if items changes later.
	 */
	private HashMap<Integer, View> viewCache;

	public SelectableListAdapter(Context context, List<String> data)
	{
		this.context = context;
		this.items = data;
		this.inflater = LayoutInflater.from( context );
		this.layoutRes=R.layout.selectable_list_item;//default item layout
		this.viewCache=new HashMap<Integer, View>();
	}

	public String getSelectedText()
	{
		return this.selectedText;
	}
	
	public void setListener(SelectionListener listener){
		this.listener=listener;
	}

	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	public Object getItem( int position )
	{
		return items != null ? items.get( position ) : null;
	}

	public long getItemId( int position )
	{
		// All rows report id 0.
		return 0;
	}

	@SuppressWarnings("deprecation")
	public View getView( int position, View convertView, ViewGroup parent )
	{
		if(viewCache.containsKey( position )){
			convertView=viewCache.get( position );
		}else{		
			final String text=items.get( position );
			convertView = inflater.inflate(layoutRes, null );
			
			TextView textView=(TextView) convertView.findViewById( R.id.ItemText );
			View bg=convertView.findViewById( R.id.line_bg );

			textView.setText( text );

			if(hasDefaultSelection && position==0){
				this.selectedText=text;
				this.selectedView=bg;
				bg.setBackgroundColor( Color.parseColor( "#d3ebff" ) );
			}else{
				bg.setBackgroundColor( Color.parseColor( "#f2f2f2" ) );
			}
			
			convertView.setOnClickListener( new SelectableItemClickListener(this, text, bg, position ));
			viewCache.put(position, convertView);
		}
		return convertView;
	}

}
