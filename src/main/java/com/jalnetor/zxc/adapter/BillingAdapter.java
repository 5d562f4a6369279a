/*
 * Binds billing summary items to rows built from billing_list_item. Each row shows the item's
 * title and its yue, out and income values, the three values formatted by
 * FormatUtils.formatThousands. Tapping a row hands the item to the adapter's SelectionListener via
 * BillingClickListener. While building rows it also records the measured height of the first
 * rendered row in the public itemHeight field.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.beans.BillingListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.List;

public final class BillingAdapter extends BaseAdapter {

    private List<BillingListItem> items;
    private LayoutInflater inflater;
    private Context context;
    private int layoutId;

    // 事件监听器
    SelectionListener listener;

    /**
     * Zero means not yet measured. getView sets it once, from the first row with a non-null item,
     * and never updates it, even if later rows differ in height.
     */
    public int itemHeight = 0;

    public BillingAdapter(Context context, List<BillingListItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.billing_list_item;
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
        // A null list or a null entry both give id 0.
        return (items != null && items.get(position) != null ) ? items.get(position).getId() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // 获取 position 处的数据
        BillingListItem item = items.get(position);
        // A fresh row is inflated on every call, and the passed-in view is not reused.
        view = inflater.inflate(layoutId, null);

        TextView titleView = (TextView) view.findViewById(R.id.billing_item_title);
        TextView yueView = (TextView) view.findViewById(R.id.billing_item_yue);
        TextView outView = (TextView) view.findViewById(R.id.billing_item_out);
        TextView incomeView = (TextView) view.findViewById(R.id.billing_item_income);

        // Null entries keep the layout's default text, get no click listener and are never
        // measured for itemHeight.
        if (item != null) {

            titleView.setText(item.getItemTitle());
            yueView.setText(FormatUtils.formatThousands(item.getYue()));
            outView.setText(FormatUtils.formatThousands(item.getOut()));
            incomeView.setText(FormatUtils.formatThousands(item.getIncome()));

            view.setOnClickListener(new BillingClickListener(this, item));

            if(itemHeight == 0) {
                // A spec of 0 is an UNSPECIFIED measure spec of size 0, so the row reports its
                // natural height without parent constraints.
                view.measure(0, 0);    //重新计算控件的宽高
                itemHeight = view.getMeasuredHeight();
            }
        }
        return view;
    }
}
