/*
 * Handles long presses on one to-do row by reporting its item through onItemDeselected on the
 * adapter's SelectionListener, if set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxTodo;

final class TodoLongClickListener implements View.OnLongClickListener {
    final TodoAdapter adapter;
    private final IzxTodo todo;
    TodoLongClickListener(TodoAdapter adapter, IzxTodo todo) {
        this.adapter = adapter;
        this.todo = todo;
    }


    @Override
    public boolean onLongClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemDeselected(todo);
        }
        // Returning true consumes the long press, so the tap listener does not also fire.
        return true;
    }
}
