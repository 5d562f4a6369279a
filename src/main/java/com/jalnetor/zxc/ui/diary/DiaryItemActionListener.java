/*
 * Routes item events from the diary adapter built in DiaryListController to screens launched from
 * the controller's activity. A tap on part 0 of an item opens ImageViewer for a result, a long
 * press opens DiaryViewer, and delete records the item on the controller and shows the bottom
 * menu. A plain item click does nothing.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.zxc.callback.ItemCallback;
import com.jalnetor.zxc.ui.component.ImageViewer;

final class DiaryItemActionListener implements ItemCallback {
	final DiaryListController controller;

	DiaryItemActionListener(DiaryListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(Object item) {
	}

	@Override
	public final void onItemClickAt(Object item, int index) {
		DiaryListItem diaryItem = (DiaryListItem) item;
		// Only part index 0 reacts; any other index is ignored.
		if (index == 0) {
			Intent intent = new Intent(this.controller.activity, ImageViewer.class);
			Bundle bundle = new Bundle();
			// ImageViewer is passed the item under a different extra key than DiaryViewer, so each
			// key must match what its receiving screen reads.
			bundle.putSerializable("com.jalnetor.beans.diary", diaryItem);
			intent.putExtras(bundle);
			this.controller.activity.startActivityForResult(intent, 0);
		}
	}

	@Override
	public final void onItemLongClick(Object item) {
		DiaryListItem diaryItem = (DiaryListItem) item;
		Intent intent = new Intent(this.controller.activity, DiaryViewer.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.DiaryListItem",
				diaryItem);
		intent.putExtras(bundle);
		this.controller.activity.startActivity(intent);
	}

	@Override
	public final void onItemDelete(Object item) {
		// selectedItem must be stored before the menu opens so that the menu's actions can find
		// the chosen item.
		this.controller.selectedItem = (DiaryListItem) item;
		this.controller.activity.showBottomMenu();
	}
}
