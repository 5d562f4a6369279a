/*
 * Makes its row the adapter's single selection when tapped. It records the row's text, returns the
 * previously highlighted background to grey, highlights this row and passes the position to the
 * listener.
 */
package com.jalnetor.zxc.adapter;

import android.graphics.Color;
import android.view.View;

final class SelectableItemClickListener
	implements View.OnClickListener
{
	private final View view;
	private final int position;

	private final String text;
	
	final SelectableListAdapter adapter;
	
	SelectableItemClickListener(SelectableListAdapter adapter, String text, View view, int position)
	{
		this.adapter=adapter;
		this.text=text;
		this.view=view;
		this.position = position;
	}
	
	@Override
	public void onClick( View v )
	{
		adapter.selectedText=text;
		// The reset must run before selectedView is replaced; otherwise the old row would stay
		// highlighted.
		if(adapter.selectedView!=null)//clear last sel
			adapter.selectedView.setBackgroundColor( Color.parseColor( "#f2f2f2" ) );
		
		adapter.selectedView=view;
		view.setBackgroundColor( Color.parseColor( "#d3ebff" ) );
		if(adapter.listener!=null){
			adapter.listener.onItemSelected( position  );
		}
	}
}
