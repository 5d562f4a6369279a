/*
 * Shows finance chart entries as rows with a name, a formatted value, a percent text and a colour
 * swatch. The row layout id comes from the constructor. Each row gets a FinanceChartClickListener.
 * The first row built for a non-null item stores its measured height in itemHeight for callers.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.beans.FinanceChartListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.List;

public final class FinanceChartAdapter extends BaseAdapter {
  /**
   * Public so callers can read the height of one row. It stays 0 until a row for a non-null item
   * has been built.
   */
  public int itemHeight = 0;
  private Context context;
  private List<FinanceChartListItem> items;
  private LayoutInflater inflater;
  private int layoutId;
  /**
   * Package-private, so only code in this package can assign or read it.
   */
  SelectionListener listener;

  /**
   * id must name a layout that contains the finance_chart_list_item views, because getView looks
   * them up by those ids.
   */
  public FinanceChartAdapter(final Context context, final List<FinanceChartListItem> items ,final int id) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = id;
  }

  @Override
  public int getCount() {
    return (items != null ? items.size() : 0);
  }

  @Override
  public Object getItem(final int position) {
    return (items != null ? items.get(position) : null);
  }

  @Override
  public long getItemId(final int position) {
    // A row's id is the item's id, or 0 for a null list, item or id.
    return ((items != null && items.get(position) != null && items.get(position).getId() != null) ? items .get(position).getId(): 0);
  }

  @Override
  public View getView(final int position, final View view, final ViewGroup parent) {
    final FinanceChartListItem item = items.get(position);
    View v = inflater.inflate(layoutId, null);
    final TextView name = (TextView)v
        .findViewById(R.id.finance_chart_list_item_name);
    final TextView count = (TextView)v
        .findViewById(R.id.finance_chart_list_item_count);
    final TextView percent = (TextView)v
        .findViewById(R.id.finance_chart_list_item_percent);
    final View color = v.findViewById(R.id.finance_chart_list_item_color);
    if (item != null) {
      name.setText(item.getName());
      count.setText(FormatUtils.formatThousands(item.getValue()));
      percent.setText(item.getPercentString());
      color.setBackgroundColor(item.getColor());
      v.setOnClickListener(new FinanceChartClickListener(this, item));
      if (itemHeight == 0) {
        // Measure specs of 0 mean UNSPECIFIED, so the row takes its natural height whatever the
        // parent is. This runs once, and later rows reuse the stored value.
        v.measure(0, 0);
        itemHeight = v.getMeasuredHeight();
      }
    }
    return v;
  }

}
