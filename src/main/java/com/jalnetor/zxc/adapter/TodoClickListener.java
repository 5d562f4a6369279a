/*
 * Handles taps on one to-do row by passing its item to onItemSelected on the adapter's
 * SelectionListener when one is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxTodo;

final class TodoClickListener implements View.OnClickListener {

    final TodoAdapter adapter;
    private final IzxTodo todo;

    TodoClickListener(TodoAdapter adapter, IzxTodo todo) {
        this.adapter = adapter;
        this.todo = todo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(todo);
        }
    }
}
