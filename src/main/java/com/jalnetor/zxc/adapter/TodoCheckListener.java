/*
 * Handles checkbox changes on one to-do row, reporting the new checked state and the item through
 * onItemChecked on the adapter's SelectionListener, skipping the call while none is set.
 */
package com.jalnetor.zxc.adapter;

import android.widget.CompoundButton;

import com.jalnetor.beans.IzxTodo;

final class TodoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TodoAdapter adapter;
    private final IzxTodo todo;
    TodoCheckListener(TodoAdapter adapter, IzxTodo todo) {
        this.adapter = adapter;
        this.todo = todo;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(checked, todo);
        }
    }
}
