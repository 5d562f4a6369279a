/*
 * Callback for item selection, deselection and check-state changes reported by a list.
 */
package com.jalnetor.zxc.callback;

public interface SelectionListener {
	public void onItemSelected(Object item);
	public void onItemChecked(boolean isChecked, Object item);
	public void onItemDeselected(Object item);
}
