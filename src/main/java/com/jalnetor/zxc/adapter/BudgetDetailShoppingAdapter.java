/*
 * List adapter that builds one row per budget detail line from a fixed layout. It fills the text
 * fields and shows at most one of two shopping-state images. Each row gets a tap listener and a
 * long-press listener, which read the adapter's listener field when the event happens, so
 * setListener works whether it is called before or after rows are built. The first row that has an
 * item is measured once to record itemHeight for callers.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.BudgetDetailListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.List;

/**
 * Adapter for budget detail lines: subject, price, quantity, amount and a shopping-list status
 * image.
 */
public final class BudgetDetailShoppingAdapter extends BaseAdapter {
  /**
   * Natural height of one row, taken from the first row that has an item. It stays 0 until such a
   * row is built.
   */
  public int itemHeight = 0;
  private Context context;
  /**
   * The list is held by reference, so changes made by the caller show up after
   * notifyDataSetChanged.
   */
  private List<BudgetDetailListItem> items;
  private LayoutInflater inflater;
  private int layoutId;
  /**
   * Package-private so the row listeners can read it; while it is null, taps and long presses do
   * nothing.
   */
  SelectionListener listener;

  public BudgetDetailShoppingAdapter(final Context context, final List<BudgetDetailListItem> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = R.layout.budget_detail_list_item;
  }
  
  public void setListener(final SelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return (items != null ? items.size():0);
  }

  @Override
  public Object getItem(final int position) {
    return (items != null ? items.get(position):null);
  }

  @Override
  public long getItemId(final int position) {
    // A row's id is the item's id, or 0 for a null list or item.
    return ((items != null && items.get(position) != null) ? items.get(position).getId():0);
  }

  @Override
  public View getView(final int position, final View view, final ViewGroup parent) {
    // items is non-null whenever a row is requested, because getCount returns 0 for a null list.
    final BudgetDetailListItem item = items.get(position);
    // A new row is inflated on every call and the recycled view argument is not used, so no
    // earlier image visibility carries over. The null root means the layout's own root params are
    // not applied.
    View v = inflater.inflate(layoutId, null);
    TextView subject = (TextView)v.findViewById(R.id.budget_detail_list_subject);
    TextView price = (TextView)v.findViewById(R.id.budget_detail_list_price);
    TextView number = (TextView)v.findViewById(R.id.budget_detail_list_number);
    TextView amount = (TextView)v.findViewById(R.id.budget_detail_list_amount);
    ImageView finished = (ImageView)v.findViewById(R.id.budget_detail_list_finished);
    ImageView unfinished = (ImageView)v.findViewById(R.id.budget_detail_list_unfinished);
    
    // Items off the shopping list show neither image. Items on it show exactly one, chosen by
    // isShoppingFinished.
    if (item != null) {
      if (!item.isInShoppingList()) {
        finished.setVisibility(View.GONE);
        unfinished.setVisibility(View.GONE);
      }
      else {
        if (item.isShoppingFinished()) {
          unfinished.setVisibility(View.GONE);
        }
        else {
          finished.setVisibility(View.GONE);
        }
      }      
      subject.setText(item.getSubject());
      // Price and amount go through formatThousands, while the quantity is shown as plain integer
      // text.
      price.setText(FormatUtils.formatThousands(item.getPrice()));
      number.setText(Integer.toString(item.getNumber()));
      amount.setText(FormatUtils.formatThousands(item.getAmount()));
      // A tap reports the item as selected, and a long press reports it as deselected.
      v.setOnClickListener(new BudgetDetailShoppingClickListener(this, item));
      v.setOnLongClickListener(new BudgetDetailShoppingLongClickListener(this, item));
      // measure(0, 0) passes UNSPECIFIED specs, so this is the row's natural height. Later rows
      // are taken to be the same height.
      if (itemHeight == 0) {
        v.measure(0, 0);
        itemHeight = v.getMeasuredHeight();
      }
    }
    // A null item still returns the inflated row, with the layout's defaults and no listeners
    // attached.
    return v;
  }

}
