/*
 * Turns a list of shopping items into rows whose layout, icons and visible fields depend on each
 * item's data. getView uses the completed-item layout only when enableCompletedStyle has been
 * called and the item's isCompleted is 1; every other row uses the constructor's layout. It then
 * hides the budget, task and alarm icons whose linked value is null, always hides the flag icon,
 * and shows either the creation or the completion date. It also hides the amount, price and number
 * blocks whose value is null or zero. Checkbox, tap and long-press events go through small
 * listener classes to the shared SelectionListener.
 */
package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.IzxShopping;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.common.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description: 采购项数据列表适配器
 */
public final class ShoppingAdapter extends BaseAdapter {

    /**
     * Shared by every instance and uses the default locale. The pattern gives a two-digit year and
     * an unpadded month and day.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yy/M/d");

    private Context context;
    private LayoutInflater inflater;
    private List<IzxShopping> shoppings;

    // 布局ID
    private int layoutId;
    /**
     * Left at 0 until useCompletedLayout runs. Once the completed style is on, getView inflates it
     * for completed items, so useCompletedLayout must be called whenever enableCompletedStyle is.
     */
    private int completedLayoutId;

    // 事件监听器
    SelectionListener listener;

    /**
     * Zero means not yet measured. Only the first row built for a non-null item sets it.
     */
    public int itemHeight = 0;

    // 是否启用已完成样式
    private boolean completedStyle = false;

    /**
     * 构造函数
     * @param context  Context
     * @param shoppings  List<IzxShopping>
     * @param layoutId  item布局ID
     */
    public ShoppingAdapter(Context context, List<IzxShopping> shoppings, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.shoppings = shoppings;
    }

    /**
     * 返回数据列表
     * @return  List<IzxShopping>
     */
    public List<IzxShopping> getShoppings() {
        return shoppings;
    }

    /**
     * 设置事件监听器
     * @param listener  SelectionListener
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置已完成项item布局
     */
    public void useCompletedLayout() {
        // Only records the layout. Rows do not change until enableCompletedStyle is also called.
        completedLayoutId = R.layout.shopping_completed_item;
    }

    /**
     * 启用完成样式
     */
    public void enableCompletedStyle() {
        // There is no way to switch it off again. From now on getView checks each item's
        // isCompleted to pick a layout.
        this.completedStyle = true;
    }

    @Override
    public int getCount() {
        // 返回 list 的数据条数，无数据时返回 0
        return (shoppings != null) ? shoppings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // 获取 position 处的数据，无数据时返回 null
        return (shoppings != null) ? shoppings.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // A null list or a null entry both give id 0.
        return  (shoppings != null && shoppings.get(position) != null) ? shoppings.get(position).getIzxid() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // 获取 position 处的数据
        IzxShopping item = shoppings.get(position);

        // 构建自定义列表项布局
        if (completedStyle) {
            // Completed means isCompleted is exactly 1. A null, 0 or any other value falls back to
            // the constructor's layout.
            if (item != null && item.getIsCompleted() != null && item.getIsCompleted() == 1) {
                view = inflater.inflate(completedLayoutId, null);
            } else {
                // Every call inflates a fresh row, so visibility changes below never leak from one
                // item to another.
                view = inflater.inflate(layoutId, null);
            }
        } else {
            view = inflater.inflate(layoutId, null);
        }

        // 获取各视图
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.shopping_checkbox);
        TextView contentView = (TextView) view.findViewById(R.id.shopping_content);
        TextView priceView = (TextView) view.findViewById(R.id.shopping_price);
        TextView numberView = (TextView) view.findViewById(R.id.shopping_number);
        TextView amountView = (TextView) view.findViewById(R.id.shopping_amount);
        ImageView alarmIcon = (ImageView) view.findViewById(R.id.shopping_icon_alarm);
        ImageView flagIcon = (ImageView) view.findViewById(R.id.shopping_icon_flag);
        ImageView bugetIcon = (ImageView) view.findViewById(R.id.shopping_icon_budget);
        ImageView taskIcon = (ImageView) view.findViewById(R.id.shopping_icon_task);
        TextView timeView = (TextView) view.findViewById(R.id.shopping_time);

        // A null entry returns the inflated row unchanged, with no listeners attached and no
        // effect on itemHeight.
        if (item != null) {

            // 设置标记图标
            if (item.getBugetIzxid() == null) bugetIcon.setVisibility(View.GONE);
            // Icons whose linked value is null are hidden, and any that are not keep the layout's
            // visibility.
            if (item.getTaskIzxid() == null) taskIcon.setVisibility(View.GONE);
            if (item.getNotifyTime() == null) alarmIcon.setVisibility(View.GONE);
            // The flag icon is hidden for every non-null item, whatever its data.
            flagIcon.setVisibility(View.GONE);

            // 设置创建/完成时间
            if (item.getIsCompleted() == null || item.getIsCompleted() == 0) {
                // Null or 0 shows the creation date. Any other value shows the completion date, so
                // a value such as 2 gets the normal layout but the completion date. If the chosen
                // date is null, the time view is hidden.
                if (item.getCreateTime() != null) {
                    timeView.setText(DATE_FORMAT.format(item.getCreateTime()));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            } else {
                if (item.getCompletedAt() != null) {
                    timeView.setText(DATE_FORMAT.format(item.getCompletedAt()));
                } else {
                    timeView.setVisibility(View.GONE);
                }
            }

            // 设置内容
            contentView.setText(item.getShoppingName());

            // 设置金额
            if (item.getAmount() != null && item.getAmount() != 0) {
                // Null or 0 hides the whole amount block. For example, 0 hides it, while 2500
                // shows the formatThousands text.
                amountView.setText(FormatUtils.formatThousands(item.getAmount()));
            } else {
               // Hiding by the container id removes the block as a whole, not just the value text.
               view.findViewById(R.id.shopping_layout_amount).setVisibility(View.GONE);
            }

            // 设置单价
            if (item.getPrice() != null && item.getPrice() != 0) {
                // Price is shown with plain toString, without the grouping that formatThousands
                // gives the amount.
                priceView.setText(item.getPrice().toString());
            } else {
               view.findViewById(R.id.shopping_layout_price).setVisibility(View.GONE);
            }

            // 设置数量
            if (item.getNumber() != null && item.getNumber() != 0) {
                // Quantity uses plain toString too, and a null or 0 count hides its whole block.
                numberView.setText(item.getNumber().toString());
            } else {
               view.findViewById(R.id.shopping_layout_number).setVisibility(View.GONE);
            }

            // 设置已完成删除线
            if (checkBox.isChecked()) ViewUtils.setStrikeThrough(contentView);

            // 设置监听器
            checkBox.setOnCheckedChangeListener(new ShoppingCheckListener(this, item));
            // Tap and long-press listeners are bound to this item and read the adapter's listener
            // only when fired.
            view.setOnClickListener(new ShoppingClickListener(this, item));
            view.setOnLongClickListener(new ShoppingLongClickListener(this, item));

            if (itemHeight == 0) {
                // A spec of 0 is UNSPECIFIED with size 0, so the row reports its natural height.
                view.measure(0,0);    //重新计算控件的宽高
                itemHeight = view.getMeasuredHeight();
            }
        }
        // 返回列表项布局
        return view;
    }

}
