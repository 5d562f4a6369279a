/*
 * Single-method callback whose execute() runs whatever action the implementer supplies.
 */
package com.jalnetor.zxc.callback;

public interface Task {
	public void execute();
}
