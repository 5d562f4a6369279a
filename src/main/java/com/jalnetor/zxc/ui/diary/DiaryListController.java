/*
 * Loads the diaries for one date and binds them to a list view. The caller sets date and listView,
 * then calls loadData before bindList. The repository is created once on first load and reused.
 * selectedItem is filled in by DiaryItemActionListener when an item's delete action fires.
 */
package com.jalnetor.zxc.ui.diary;

import android.widget.ListView;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.zxc.adapter.DiaryAdapter;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.account.ui.PopupActivity;

import java.util.List;

public final class DiaryListController {
	ListView						listView;
	PopupActivity				activity;
	public String						date;
	public DiaryListItem	selectedItem;
	private List<DiaryListItem>	items;
	private DiaryRepository					diaryDao;

	public DiaryListController(PopupActivity ctx) {
		this.activity = ctx;
	}
	
	public final void loadData() {
		if (this.diaryDao == null) {
			this.diaryDao = new DiaryRepository(this.activity.getHelper());
		}
		this.items = this.diaryDao.listDiariesOnDate(this.date);
	}
	
	public final void bindList() {
		// Each call builds a new adapter over the items from the last loadData.
		DiaryAdapter adapter = new DiaryAdapter(this.activity, this.items);
		adapter.setListener(new DiaryItemActionListener(this));
		this.listView.setAdapter(adapter);
	}
}
