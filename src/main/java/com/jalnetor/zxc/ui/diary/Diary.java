/*
 * Hosts three pages of diary data on a ScrollLayout, with a sliding tab indicator: a list page, a
 * billing page and an overview page. Loading follows the PopupActivity task cycle: runTask(index)
 * calls runInBackground, which loads the data of the chosen page, and the returned index reaches
 * handleMessage, which binds that page's lists. Index 3 loads and binds all three pages. Option 0
 * edits the selected list item in AddDiary, and option 1 deletes it and reloads the list page.
 */
package com.jalnetor.zxc.ui.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.account.ui.PopupActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.zxc.widget.ScrollLayout;

public class Diary extends PopupActivity {

	private DiaryListController listPage;
	private DiaryBillingPresenter billingPage;
	private DiaryOverviewPresenter overviewPage;

	private DiaryListItem initialItem;

	// 将标签指示条从一页移动到另一页
	void moveTabIndicator(int fromIndex, int toIndex) {
		// The indicator position and width are measured lazily on first use, because they are zero
		// before layout. A left position of 0 is not stored, so it is measured again on later
		// calls.
		if (tabLeftX == 0 || tabWidth == 0) {
			int[] location = new int[2];
			View indicator = findViewById(R.id.diary_head_cursor);
			indicator.getLocationOnScreen(location);
			if (location[0] != 0) {
				tabLeftX = location[0];
			}
			tabWidth = indicator.getMeasuredWidth();
		}
		if (fromIndex != toIndex) {
			// Slides by whole tab widths. For example, with a width of 120 px, moving from tab 0
			// to tab 2 translates from 0 to 240 px, and fillAfter keeps the cursor there.
			Animation animation = new TranslateAnimation(tabWidth * fromIndex, tabWidth * toIndex, 0.0F, 0.0F);
			currentTabIndex = toIndex;
			animation.setFillAfter(true);
			animation.setDuration(300L);
			findViewById(R.id.diary_head_cursor).startAnimation(animation);
		}
	}

	@Override
	public final void handleMessage(Object uiResult) {
		if (uiResult == null) return;
		// The value is the index that runInBackground returned. 0 to 2 bind one page and 3 binds
		// all three, while any other value binds nothing.
		int whichList = (Integer) uiResult;

		if (whichList == 0) listPage.bindList();
		if (whichList == 1) billingPage.bindList();
		if (whichList == 2) overviewPage.bindLists();
		if (whichList == 3) {
			listPage.bindList();
			billingPage.bindList();
			overviewPage.bindLists();
		}

	}

	@Override
	public final Object runInBackground(Object... params) {
		// Without parameters nothing is loaded, but 0 is still returned, so handleMessage binds
		// the list page anyway.
		int initialIndex = 0;
		if (params != null && params.length > 0) {
			initialIndex = (Integer) params[0];
			if (initialIndex == 0) listPage.loadData();
			if (initialIndex == 1) billingPage.loadData();
			if (initialIndex == 2) overviewPage.loadData();
			if (initialIndex == 3) {
				listPage.loadData();
				billingPage.loadData();
				overviewPage.loadData();
			}
		}

		return initialIndex;
	}

	@Override
	public final void onOptionSelected(int index) {
		if (index == 0) {
			Intent intent = new Intent(Diary.this, AddDiary.class);
			Bundle bundle = new Bundle();
			// Uses the same extra key that AddDiary reads, so AddDiary opens in edit mode. With no
			// selected item it opens as a new entry.
			bundle.putSerializable("com.jalnetor.beans.diary", listPage.selectedItem);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		} else if (index == 1) {
			BlockingConfirm confirm = new BlockingConfirm();
			if (confirm.confirm(Diary.this, "确定要删除此记录？") && listPage.selectedItem != null) {
				DiaryRepository diaryDao = new DiaryRepository(getHelper());
				// The media files are deleted only after the repository reports that the rows were
				// removed, so a failed delete leaves the files in place.
				boolean success = diaryDao.removeDiary(listPage.selectedItem.getId(), listPage.selectedItem.getImageList(),
						listPage.selectedItem.getAttList());
				if (success) {
					FileUtils.deleteMediaFiles(this, listPage.selectedItem.getAttList());
					FileUtils.deleteMediaFiles(this, listPage.selectedItem.getImageList());
				}
				listPage.selectedItem = null;
				((ZXApplication) getApplication()).isLoading = true;
				runTask(0);
			}
		}
	}

	/**
	 * currentTabIndex changes only when moveTabIndicator animates between two different tabs.
	 * tabLeftX and tabWidth stay 0 until they are first measured.
	 */
	int currentTabIndex = 0;
	int tabLeftX = 0;
	int tabWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_overview);

		anchorId = R.id.diary_anchor;

		initialItem = (DiaryListItem) getIntent().getSerializableExtra("com.jalnetor.beans.DiaryListItem");

		listPage = new DiaryListController(this);
		billingPage = new DiaryBillingPresenter(this);
		overviewPage = new DiaryOverviewPresenter(this);

		// A date from the launching item is applied to all three pages before any data loads, so
		// the first runTask(3) already uses it.
		if (initialItem != null && !FormatUtils.isBlank(initialItem.getDateString())) {
			listPage.date = initialItem.getDateString();
			billingPage.date = initialItem.getDateString();
			overviewPage.date = initialItem.getDateString();
		}

		ScrollLayout localScrollLayout = (ScrollLayout) findViewById(R.id.diary_scroll_layout);

		localScrollLayout.setOnPageChangeListener(new DiaryPageChangeListener(this));

		findViewById(R.id.back_to_cur_month).setOnClickListener(
				new DiaryFirstPageClickListener(this, localScrollLayout));
		findViewById(R.id.back_to_cur_day).setOnClickListener(
				new DiarySecondPageClickListener(this, localScrollLayout));

		findViewById(R.id.tab_container).setOnClickListener(new DiaryTabClickListener(this, localScrollLayout));
		findViewById(R.id.goHome).setOnClickListener(new DiaryFinishClickListener(this));

		// The list views must be assigned before runTask(3), because handleMessage binds into
		// them.
		listPage.listView = (ListView) listPage.activity.findViewById(R.id.diary_list);
		billingPage.listView = (ListView) billingPage.activity.findViewById(R.id.diary_task_list);
		overviewPage.todoList = (ListView) overviewPage.activity.findViewById(R.id.todo_today);
		overviewPage.shoppingList = (ListView) overviewPage.activity.findViewById(R.id.shopping_today);

		runTask(3);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZXApplication app = (ZXApplication) getApplication();
		// The isOffline flag is consumed once: it is cleared, and only the list page is reloaded.
		if (app.isOffline) {
			app.isOffline = false;
			runTask(0);
		}
	}
}
