package com.jalnetor.zxc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description: 待办数据列表适配器
 */
public final class TodoAdapter extends BaseAdapter {

    /**
     * Shared by all instances and uses the default locale. The pattern gives a two-digit year with
     * an unpadded month and day.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yy/M/d");

    private Context context;
    private LayoutInflater inflater;
    private List<IzxTodo> todos;

    // 布局ID
    private int layoutId;
    /**
     * Stays 0 until useCompletedLayout runs. getView inflates it for completed items once the
     * completed style is on, so that call is required whenever enableCompletedStyle is used.
     */
    private int completedLayoutId;

    // 事件监听器
    SelectionListener listener;

    /**
     * Zero means unmeasured. It is set once, from the first row built for a non-null item.
     */
    public int itemHeight = 0;

    // 是否启用已完成样式
    private boolean completedStyle = false;

    /**
     * 构造函数
     * @param context  Context
     * @param todos  List<IzxTodo>
     * @param layoutId  item布局ID
     */
    public TodoAdapter(Context context, List<IzxTodo> todos, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.todos = todos;
    }

    /**
     * 返回数据列表
     * @return  List<IzxTodo>
     */
    public List<IzxTodo> getTodos() {
        return todos;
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
        // Only records the layout. It has no effect until enableCompletedStyle is also called.
        completedLayoutId = R.layout.todo_completed_item;
    }

    /**
     * 启用完成样式
     */
    public void enableCompletedStyle() {
        // Cannot be turned off again. From now on getView picks a layout per item from
        // isCompleted.
        this.completedStyle = true;
    }

    @Override
    public int getCount() {
        // 返回 list 的数据条数，无数据时返回 0
        return (todos != null) ? todos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // 获取 position 处的数据，无数据时返回 null
        return (todos != null) ? todos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // A null list or a null entry both give id 0.
        return  (todos != null && todos.get(position) != null) ? todos.get(position).getIzxid() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // 获取 position 处的数据
        IzxTodo item = todos.get(position);

        // 构建自定义列表项布局
        if (completedStyle) {
            // Only an isCompleted of exactly 1 selects the completed layout. A null, 0 or other
            // value uses the constructor's layout.
            if (item != null && item.getIsCompleted() != null && item.getIsCompleted() == 1) {
                view = inflater.inflate(completedLayoutId, null);
            } else {
                view = inflater.inflate(layoutId, null);
            }
        } else {
            view = inflater.inflate(layoutId, null);
        }

        // 获取各视图
        TodoViewHolder holder = new TodoViewHolder();
        // A new holder is filled for each freshly inflated row. getView never reads it back; it
        // only stores it as the tag.
        holder.checkBox = (CheckBox) view.findViewById(R.id.todo_checkbox);
        holder.contentView = (TextView) view.findViewById(R.id.todo_content);
        holder.alarmIcon = (ImageView) view.findViewById(R.id.todo_icon_alarm);
        holder.flagIcon = (ImageView) view.findViewById(R.id.todo_icon_flag);
        holder.taskIcon = (ImageView) view.findViewById(R.id.todo_icon_task);
        holder.timeView = (TextView) view.findViewById(R.id.todo_time);

        // 设置已完成删除线
        if (item != null && item.getIsCompleted() != null && item.getIsCompleted() == 1) {
            // Uses the same isCompleted == 1 test as the layout choice, so any other value gets
            // neither the strike-through nor the completed layout.
            ViewUtils.setStrikeThrough(holder.contentView);
        }

        // 将组件设置到缓存中
        view.setTag(holder);

        // A null entry returns the row with its tag set but no text, listeners or height
        // measurement.
        if (item != null) {

            // 设置标记图标
            if (item.getNotifyTime() == null) holder.alarmIcon.setVisibility(View.GONE);

            // The flag icon is hidden for every non-null item.
            holder.flagIcon.setVisibility(View.GONE);
            if (item.getTaskIzxid() == null) holder.taskIcon.setVisibility(View.GONE);

            // 设置创建/完成时间
            if (item.getIsCompleted() == null || item.getIsCompleted() == 0) {
                // Null or 0 shows the creation date, and any other value shows the completion
                // date. If the chosen date is null, the time view is hidden.
                if (item.getCreateTime() != null) {
                    holder.timeView.setText(DATE_FORMAT.format(item.getCreateTime()));
                } else {
                    holder.timeView.setVisibility(View.GONE);
                }
            } else {
                if (item.getCompletedAt() != null) {
                    holder.timeView.setText(DATE_FORMAT.format(item.getCompletedAt()));
                } else {
                    holder.timeView.setVisibility(View.GONE);
                }
            }

            // 设置内容
            holder.contentView.setText(item.getTodoContent());

            // 设置监听器
            holder.checkBox.setOnCheckedChangeListener(new TodoCheckListener(this, item));
            // Tap and long-press listeners are bound to this item and read the adapter's listener
            // only when fired.
            view.setOnClickListener(new TodoClickListener(this, item));
            view.setOnLongClickListener(new TodoLongClickListener(this, item));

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
