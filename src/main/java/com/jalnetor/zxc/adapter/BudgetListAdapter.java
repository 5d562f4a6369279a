/*
 * Shows budget items as rows with title, budget, amount spent, remainder and a progress bar, with
 * all amounts formatted by FormatUtils.formatThousands. getView inflates a new row on every call
 * and attaches a BudgetItemClickListener. That listener reports taps to the SelectionListener
 * given to setListener.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.beans.BudgetListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.List;

public final class BudgetListAdapter extends BaseAdapter {
  private Context context;
  private List<BudgetListItem> items;
  private LayoutInflater inflater;
  private int layoutId;
  /**
   * Package-private so BudgetItemClickListener can read it when a row is tapped.
   */
  SelectionListener listener;

  public BudgetListAdapter(final Context context, final List<BudgetListItem> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = R.layout.budget_list_item;
  }
  
  public void setListener(final SelectionListener listener) {
    this.listener = listener;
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
    // A row's id is the item's type id, or 0 when the list or the item is null.
    return ((items != null && items.get(position) != null) ? items.get(position).getTypeId(): 0);
  }

  @Override
  public View getView(final int position, final View view, final ViewGroup parent) {
    final BudgetListItem item = items.get(position);
    View v = inflater.inflate(layoutId, null);
    TextView title = (TextView)v.findViewById(R.id.budget_list_item_title);
    TextView budget = (TextView)v.findViewById(R.id.budget_item_list_budget);
    TextView out = (TextView)v.findViewById(R.id.budget_item_list_out);
    TextView remain = (TextView)v.findViewById(R.id.budget_item_list_remain);
    ProgressBar bar = (ProgressBar)v.findViewById(R.id.budget_item_list_progress);
    // A null item leaves the row's texts as the layout has them and gives the row no click
    // listener.
    if (item != null) {
      title.setText(item.getItemTitle());
      budget.setText(FormatUtils.formatThousands(item.getBudget()));
      out.setText(FormatUtils.formatThousands(item.getOut()));
      // The remainder is budget minus spent, so a budget of 1000 with 1200 spent shows -200.
      remain.setText(FormatUtils.formatThousands(item.getBudget()-item.getOut()));
      // An overspent item switches the bar to the red drawable and does not set a progress value.
      // Otherwise progress is the item's finish percent.
      if (item.getBudget() - item.getOut() < 0) {
        bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_red));
      }
      else {
        bar.setProgress(item.getFinishPercent());
      }
      v.setOnClickListener(new BudgetItemClickListener(this, item));
    }
    return v;
  }

}
