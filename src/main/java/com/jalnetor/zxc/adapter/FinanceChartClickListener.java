/*
 * Forwards a tap on a chart row to the adapter's listener through onItemSelected with the row's
 * item. The listener is read at tap time, and if it is null the tap is ignored.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.FinanceChartListItem;

final class FinanceChartClickListener
	implements View.OnClickListener
{
	final FinanceChartAdapter adapter;
	private final FinanceChartListItem item;
	
	FinanceChartClickListener(FinanceChartAdapter adapter, FinanceChartListItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick( View v )
	{
		if(adapter.listener!=null){
			adapter.listener.onItemSelected( item );
		}
	}
}
