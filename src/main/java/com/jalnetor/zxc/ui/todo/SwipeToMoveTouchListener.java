package com.jalnetor.zxc.ui.todo;

import android.view.MotionEvent;
import android.view.View;

import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.adapter.TodoAdapter;

/**
 * 待办事项左右滑动事件
 *
 */
final class SwipeToMoveTouchListener implements View.OnTouchListener {
	/** 记录Activity引用 */
	final ToDoList list;

	/** 源数据列表适配器 */
	private final TodoAdapter sourceAdapter;
	
	/** 目标数据列表适配器 */
	private final TodoAdapter targetAdapter;
	
	/** Touch点的X坐标 */
	float downX;
	/** Touch点的Y坐标 */
	float downY;
	/** 放开点的X坐标 */
	float upX;
	/** 放开点的Y坐标 */
	float upY;
	
	/**
	 * 事件构造函数
	 * @param list
	 * @param sourceAdapter
	 * @param targetAdapter
	 */
	SwipeToMoveTouchListener(ToDoList list, TodoAdapter sourceAdapter, TodoAdapter targetAdapter) {
		this.list = list;
		this.sourceAdapter = sourceAdapter;
		this.targetAdapter = targetAdapter;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP returns true; down and any other events return false.
		boolean result = false;
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	downX = event.getX();
        	downY = event.getY();
        }
        
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	upX = event.getX();
        	upY = event.getY();
        	
        	// Both points are resolved on the uncompleted list view, whichever adapters this
        	// listener holds. pointToPosition gives -1 off any row, which the test below rejects.
        	int downPostion = this.list.uncompletedListView.pointToPosition((int)downX, (int)downY);
        	int upPostion = this.list.uncompletedListView.pointToPosition((int)upX, (int)upY);
        	//滑动起止点不在任何一项上时不处理
        	if (downPostion >= 0 && downPostion == upPostion &&
        		Math.abs(downX - upX) > 10) {
        		// Example: down at x=40 and up at x=200 on row 2 moves item 2, but up at x=48
        		// moves nothing (8 is not more than 10). Vertical distance is not checked.
        		IzxTodo clickTodo = this.sourceAdapter.getTodos().get(downPostion);
        		
        		//保存当前待办事项的状态
        		this.list.toggleTodoCompleted(clickTodo);
        		
        		//重新设置未完成待办事项
        		this.sourceAdapter.getTodos().remove(downPostion);
        		this.sourceAdapter.notifyDataSetChanged();
        		
        		//重新设置已完成待办事项
        		this.targetAdapter.getTodos().add(0, clickTodo);
        		this.targetAdapter.notifyDataSetChanged();
        	}
        	// ACTION_UP is consumed even when nothing moved.
        	result = true;
        }
        return result;
	}
}
