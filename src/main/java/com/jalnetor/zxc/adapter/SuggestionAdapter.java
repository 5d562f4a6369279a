/*
 * Holds a list of suggestion strings and shows them as plain black text rows for widgets that need
 * a Filterable adapter. Callers fill the list through getItems. The lazily created
 * SuggestionFilter passes the list through unchanged and only triggers a refresh.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends BaseAdapter implements Filterable {

  private Context context;
  private SuggestionFilter filter;

  List<String> items;

  public SuggestionAdapter(final Context context) {
    this.context = context;
    this.items = new ArrayList<String>();
  }

  public List<String> getItems() {
    return items;
  }

  @Override
  public int getCount() {
    return (items == null ? 0 : items.size());
  }

  @Override
  public Filter getFilter() {
    if (filter == null) filter = new SuggestionFilter(this);
    return filter;
  }

  @Override
  public Object getItem(final int position) {
    return (items == null ? null : items.get(position));
  }

  @Override
  public long getItemId(final int position) {
    // Ids are positions, so an id follows the slot rather than the string.
    return position;
  }

  @Override
  public View getView(final int position, View view, final ViewGroup parent) {
    TextView txv;
    // A recycled view is reused here. Only a newly created TextView gets the colour, padding and
    // size, because a reused one already has them.
    if (view == null) {
      txv = new TextView(context);
      txv.setTextColor(Color.BLACK);
      txv.setPadding(10, 15, 0, 15);
      txv.setTextSize(15);
    } else {
      txv = (TextView)view;
    }
    txv.setText(items.get(position));
    return txv;
  }

}
