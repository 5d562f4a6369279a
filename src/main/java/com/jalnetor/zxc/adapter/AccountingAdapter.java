/*
 * Binds a list of accounting records to list rows. Each getView call inflates a new row from
 * accounting_list_item, fills its text fields from the record at that position, and attaches a
 * click listener and a long-click listener. Both listeners forward the record to the adapter's
 * SelectionListener. The listener field is package-visible so those listener classes read it at
 * event time, which means a listener set after rows are built still receives their events. A null
 * list makes the adapter report zero rows.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.List;

public final class AccountingAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. getCount and getItem treat null as an empty list.
     */
    private List<IzxAccounting> accountings;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;

    // 事件监听器
    SelectionListener listener;

    public AccountingAdapter(Context context, List<IzxAccounting> accountings) {
        this.context = context;
        this.accountings = accountings;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.accounting_list_item;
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
        return (accountings != null) ? accountings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // 获取 position 处的数据，无数据时返回 null
        return (accountings != null) ? accountings.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 both for a null list and for a null entry at that position.
        return (accountings != null && accountings.get(position) != null )
                ? accountings.get(position).getIzxid() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // 获取 position 处的数据
        IzxAccounting item = accountings.get(position);
        // A new row is inflated on every call and the passed-in view is not reused. Styling set
        // for an earlier item, such as red amount text, therefore never carries into this row.
        view = inflater.inflate(layoutId, null);

        TextView contentView = (TextView) view.findViewById(R.id.accounting_content);
        TextView typeView = (TextView) view.findViewById(R.id.accounting_type);
        TextView phaseView = (TextView) view.findViewById(R.id.accounting_phase);
        TextView budgetItemView = (TextView) view.findViewById(R.id.accounting_budget_item);
        TextView amountView = (TextView) view.findViewById(R.id.accounting_amount);
        TextView dateView = (TextView) view.findViewById(R.id.accounting_date);
        TextView timeView = (TextView) view.findViewById(R.id.accounting_time);

        // A null entry gives a row with the layout's default text and no listeners.
        if (item != null) {

            contentView.setText(item.getContent());

            // 类型 0 为收入
            if (item.getType() == Constants.ACCOUNTING_TYPE_IN) {
                typeView.setText("收入：");
                // Only income turns the amount red. Expense rows keep the layout's default colour,
                // which holds because each row is freshly inflated.
                amountView.setTextColor(Color.RED);
            } else {
                typeView.setText("支出：");
            }

            phaseView.setText(item.getPhaseName());
            budgetItemView.setText(item.getBudgetItemName());
            amountView.setText( FormatUtils.formatThousands(item.getAmount()));
            // Date and time come from the same completion value, split across two views.
            dateView.setText(FormatUtils.formatDate(item.getCompletedAt()));
            timeView.setText(FormatUtils.formatTime(item.getCompletedAt()));

            // Each row gets its own listener objects bound to this record.
            view.setOnClickListener(new AccountingClickListener(this, item));
            view.setOnLongClickListener(new AccountingLongClickListener(this, item));
        }
        return view;
    }
}
