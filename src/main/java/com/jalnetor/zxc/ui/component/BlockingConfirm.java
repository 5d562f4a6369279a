/*
 * Shows a yes/no dialog and makes confirm wait for the answer without leaving the calling thread.
 * After showing the non-cancelable dialog, it runs its own message loop: it calls
 * MessageQueue.next through reflection and sends each message to its target Handler. The loop ends
 * when ConfirmListener or CancelListener sets finished, and confirm then returns the confirmed
 * flag those listeners wrote. confirm must be called on a thread that has a Looper.
 */
package com.jalnetor.zxc.ui.component;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 带返回值的确认对话框
 * 借助反射和消息队列造成阻塞
 *
 */
public final class BlockingConfirm {
	
	/**
	 * Reflection handles for MessageQueue.next and Message.target. initReflection looks them up
	 * again on every confirm call.
	 */
	private Method nextMethod = null;
	private Field targetField = null;
	/**
	 * finished stops pumpMessages and confirmed carries the answer. Both are written only by the
	 * two dialog button listeners.
	 */
	boolean finished = false;
	boolean confirmed = false;
	
	public BlockingConfirm() {}
	
	private boolean initReflection() {
		Class<?> messageQueueClass;
		Class<?> msgClass;
		try {
			messageQueueClass = Class.forName("android.os.MessageQueue");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		
		try {
			nextMethod = messageQueueClass.getDeclaredMethod("next");
		} catch (SecurityException e) {
			e.printStackTrace();
			return false;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return false;
		}
		nextMethod.setAccessible(true);
		
		try {
			msgClass = Class.forName("android.os.Message");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		
		try {
			targetField = msgClass.getDeclaredField("target");
		} catch (SecurityException e) {
			e.printStackTrace();
			return false;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return false;
		}
		targetField.setAccessible(true);
		return true;
	}
	
	private void pumpMessages() {
		// Reset here so a finished flag left over from an earlier confirm cannot end this loop at
		// once.
		finished = false;
		Message next = null;
        // Queue of the calling thread. Taps on the dialog buttons arrive here as messages, so the
        // loop must drain it for the listeners to run.
        MessageQueue mMessageQueue = Looper.myQueue();
        while (!finished) {
        	try {
				// next blocks until a message is ready. If the reflective call throws, next stays
				// null and the loop calls again.
				next = (Message) nextMethod.invoke(mMessageQueue);// 阻塞
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
				next = null;
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
				next = null;
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
				next = null;
			}
			if (next != null) {
				Handler target = null;
				try {
					target = (Handler) targetField.get(next);
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
					target = null;
				} catch (IllegalAccessException e1) {
					e1.printStackTrace();
					target = null;
				}
				// A message without a target handler ends the loop and is not dispatched.
				if (target == null) {
					finished = true;
				} else {
					target.dispatchMessage(next);
				}
				// This loop took the message off the queue itself, so it returns the message to
				// the pool after dispatch.
				next.recycle();
			}// if
		}// while
	}
	
	public boolean confirm(Context ctx, String msg) {
		boolean success = true;
		
		// If a hidden member cannot be found, confirm returns false, the same as a cancel, and no
		// dialog is shown.
		success = this.initReflection();
		if (!success) {
			return false;
		}
		
		// Cleared so a yes from an earlier call cannot leak into this one.
		confirmed = false;
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		dialog.setMessage(msg);
		// Not cancelable, so back or an outside tap cannot close the dialog without setting
		// finished. Only the two buttons end the loop.
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new ConfirmListener(this));
		dialog.setNegativeButton("取消", new CancelListener(this));
		AlertDialog confirm = dialog.create();
		confirm.show();
	    // Returns only after a button has been pressed. Until then, every other message for this
	    // thread is handled inside this loop.
	    this.pumpMessages();

		return confirmed;// 阻塞结束
	}
}
