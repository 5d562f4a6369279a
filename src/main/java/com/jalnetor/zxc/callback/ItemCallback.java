/*
 * Callback through which a list reports item clicks, clicks with a position, long clicks and
 * delete requests.
 */
package com.jalnetor.zxc.callback;

public interface ItemCallback {
	void onItemClick(Object itemData);
	void onItemClickAt(Object itemData, int position);
	void onItemLongClick(Object itemData);
	void onItemDelete(Object itemData);
}
