/*
 * Filter that ignores the typed constraint and returns the adapter's whole list as its result.
 */
package com.jalnetor.zxc.adapter;

import android.widget.Filter;

import java.util.ArrayList;

final class SuggestionFilter extends Filter {

  final SuggestionAdapter adapter;

  SuggestionFilter(final SuggestionAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering(final CharSequence constraint) {
    final FilterResults result = new FilterResults();
    // A null list is replaced with an empty one, so the count below is 0 instead of throwing.
    if (adapter.items == null) adapter.items = new ArrayList<String>();
    result.values = adapter.items;
    result.count = adapter.items.size();
    return result;
  }

  @Override
  protected void publishResults(final CharSequence constraint, final FilterResults results) {
    // A non-empty result refreshes the views, and an empty one invalidates them.
    if (results.count > 0) {
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyDataSetInvalidated();
    }
  }
}
