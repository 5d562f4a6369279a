/*
 * Routes item events from the DiaryList screen. A plain click opens the Diary activity with the
 * item, a tap on part 0 opens ImageViewer for result code 0, and a long press opens DiaryViewer.
 * Delete stores the item as the list's selectedItem and then shows the bottom menu.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.zxc.callback.ItemCallback;
import com.jalnetor.zxc.ui.component.ImageViewer;

final class DiaryListActionListener implements ItemCallback {
	final DiaryList list;

	DiaryListActionListener(DiaryList list) {
		this.list = list;
	}

	@Override
	public final void onItemClick(Object item) {
		DiaryListItem diaryItem = (DiaryListItem) item;
		Intent intent = new Intent(this.list, Diary.class);
		Bundle bundle = new Bundle();
		// Diary and DiaryViewer both receive the item under the DiaryListItem key, while
		// ImageViewer below uses the shorter diary key.
		bundle.putSerializable("com.jalnetor.beans.DiaryListItem",
				diaryItem);
		intent.putExtras(bundle);
		this.list.startActivity(intent);
	}

	@Override
	public final void onItemClickAt(Object item, int index) {
		DiaryListItem diaryItem = (DiaryListItem) item;
		// Parts other than index 0 are ignored.
		if (index == 0) {
			Intent intent = new Intent(this.list, ImageViewer.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.jalnetor.beans.diary", diaryItem);
			intent.putExtras(bundle);
			this.list.startActivityForResult(intent, 0);
		}
	}

	@Override
	public final void onItemLongClick(Object item) {
		DiaryListItem diaryItem = (DiaryListItem) item;
		Intent intent = new Intent(this.list, DiaryViewer.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.DiaryListItem",
				diaryItem);
		intent.putExtras(bundle);
		this.list.startActivity(intent);
	}

	@Override
	public final void onItemDelete(Object item) {
		// Set before showBottomMenu so that the menu's handlers act on this item.
		this.list.selectedItem = (DiaryListItem) item;
		this.list.showBottomMenu();
	}
}
