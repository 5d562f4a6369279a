/*
 * Binds budget detail lines to rows from budget_detail_list_item, showing each line's subject,
 * price, count and amount. Taps and long presses go to the adapter's SelectionListener as
 * onItemSelected and onItemDeselected through two small listener classes. The first row built for
 * a non-null item is measured once, and its height is kept in the public itemHeight field.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.beans.BudgetDetailListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.List;

public final class BudgetDetailAdapter extends BaseAdapter {

    private List<BudgetDetailListItem> items;
    private LayoutInflater inflater;
    private Context context;
    private int layoutId;

    // 事件监听器
    SelectionListener listener;

    /**
     * Zero means not yet measured. Only the first non-null item's row sets it, and later rows
     * leave it unchanged.
     */
    public int itemHeight = 0;

    public BudgetDetailAdapter(Context context, List<BudgetDetailListItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.budget_detail_list_item;

    }

    /**
     * 设置事件监听器
     * @param listener  SelectionListener
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // 获取 position 处的数据，无数据时返回 null
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // A null list or a null entry both yield id 0.
        return (items != null && items.get(position) != null ) ? items.get(position).getId() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // 获取 position 处的数据
        BudgetDetailListItem item = items.get(position);
        // Every call inflates a new row rather than reusing the passed-in view.
        view = inflater.inflate(layoutId, null);

        TextView subjectView = (TextView) view.findViewById(R.id.budget_detail_item_subject_tv);
        TextView priceView = (TextView) view.findViewById(R.id.budget_detail_item_price_tv);
        TextView numberView = (TextView) view.findViewById(R.id.budget_detail_item_number_tv);
        TextView amountView = (TextView) view.findViewById(R.id.budget_detail_item_amount_tv);

        // A null entry keeps the layout defaults, gets no listeners and is not measured.
        if (item != null) {

            subjectView.setText(item.getSubject());
            priceView.setText(FormatUtils.formatThousands(item.getPrice()));
            // The count uses Integer.toString, so it has no grouping. For example 1200 shows as
            // "1200", while price and amount go through formatThousands.
            numberView.setText(Integer.toString(item.getNumber()));
            amountView.setText(FormatUtils.formatThousands(item.getAmount()));

            view.setOnClickListener(new BudgetDetailClickListener(this, item));
            view.setOnLongClickListener(new BudgetDetailLongClickListener(this, item));

            if(itemHeight == 0) {
                // A spec of 0 is UNSPECIFIED with size 0, so the row measures to its natural
                // height.
                view.measure(0, 0);    //重新计算控件的宽高
                itemHeight = view.getMeasuredHeight();
            }
        }
        return view;
    }
}
