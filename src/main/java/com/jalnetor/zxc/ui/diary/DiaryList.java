/*
 * Lists the diaries from the repository and lets the user add, search, open by date, edit or
 * delete entries. onCreate wires the buttons and calls runTask. runInBackground fills items from
 * the repository, and handleMessage binds a new adapter over them, then clears the diary update
 * flag. The static helpers take the activity as a parameter so the listener classes can drive the
 * popup menu, the date lookup and the date picker. onResume reloads the list when a save or delete
 * elsewhere has set the application's isSaving flag.
 */
package com.jalnetor.zxc.ui.diary;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.DiaryAdapter;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.account.ui.PopupActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiaryList extends PopupActivity{
	/**
	 * Month and day are not zero padded, so a day in the ninth month formats with a single 9; item
	 * date strings must match that form, ignoring case.
	 */
	final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-M-d");
	
	/**
	 * This is the entry the option menu acts on; a confirmed delete resets it to null.
	 */
	DiaryListItem selectedItem;
	/**
	 * This is the "more" button, which is also the anchor the popup drops down from.
	 */
	View          anchorView;
	List<DiaryListItem> items;
	private DiaryRepository dbHelper;
	private ListView listView;

	static void showMorePopup(DiaryList list) {
		View popupView = LayoutInflater.from(list.getApplicationContext()).inflate(R.layout.diary_setting_popup, null);
		PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		// A background is needed so that touches outside dismiss the popup
		popup.setBackgroundDrawable(new BitmapDrawable());
		View firstItem = popupView.findViewById(R.id.diary_setting_popup_add);
		View secondItem = popupView.findViewById(R.id.diary_setting_popup_search);
		// Both popup items get the popup as well as the list.
		firstItem.setOnClickListener(new AddDiaryClickListener(list, popup));
		secondItem.setOnClickListener(new DiaryListSearchClickListener(list, popup));
		popup.showAsDropDown(list.anchorView);
	}

	static void openDiaryByDate(DiaryList list, Long time) {
		String date = DATE_FORMAT.format(new Date(time.longValue()));
		DiaryListItem found = null;
		// A blank date or a null or empty list skips the scan and goes straight to the not-found
		// toast.
		if (!FormatUtils.isBlank(date) && list.items != null && list.items.size() > 0) {
			// The scan stops at the first match, so when several entries share a day, the earliest
			// one in list order is opened.
			for (int i = 0; i < list.items.size(); i++) {
				if (!FormatUtils.isBlank(list.items.get(i).getTimeString())
						&& list.items.get(i).getDateString().equalsIgnoreCase(date)) {
					found = list.items.get(i);
					break;
				}
			}
		}
		if (found == null) {
			Toast.makeText(list, "没有找到日记!", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(list, Diary.class);
			Bundle bundle = new Bundle();
			// The found item is stored under its class name as the extra key.
			bundle.putSerializable(DiaryListItem.class.getName(), found);
			intent.putExtras(bundle);
			list.startActivity(intent);
		}
	}

	static void showDatePicker(DiaryList list) {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		Calendar picked = Calendar.getInstance();
		// The same IzxDiary instance is given to both the date-set listener and the confirm
		// listener, so they share whatever either writes into it.
		IzxDiary diary = new IzxDiary();
		diary.setIsDeleted(1);
		DatePickerDialog dialog = new DatePickerDialog(list,
				new DiaryDateSetListener(list, picked, diary), year, month, day);
		// Replacing the positive button routes the choice through the confirm listener, which then
		// hands it to the dialog's own handling.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DiaryDateConfirmClickListener(list, diary));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new EmptyDialogClickListener(list));
		dialog.show();
	}

	@Override
	public final void onOptionSelected(int index) {
		// Index 0 edits the selected item in the editor; index 1 deletes it.
		if(index==0){
			Intent intent = new Intent(this, AddDiary.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.jalnetor.beans.diary", selectedItem);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}else if(index == 1){//delete
			boolean confirmed = new BlockingConfirm().confirm(this, "确定要删除此记录？");
			if(confirmed && selectedItem!=null){
				// Files are removed only when the database removal reports success, so a failed
				// removal keeps both records and files.
				if (dbHelper.removeDiary(selectedItem.getId(),
						selectedItem.getImageList(), selectedItem.getAttList())) {
					FileUtils.deleteMediaFiles(this, selectedItem.getAttList());
					FileUtils.deleteMediaFiles(this, selectedItem.getImageList());
				}

				// After any confirmed delete on a non-null item, the selection is cleared and the
				// list reloaded, whether or not the removal succeeded.
				selectedItem = null;
				((ZXApplication)getApplication()).setBillingSynced(false);
				runTask(new Object[]{1});
			}
		}
	}
	@Override
	public final void handleMessage(Object message) {
		// A new adapter is built on each call so the view shows the freshly loaded items; the
		// message argument is not used.
		DiaryAdapter adapter = new DiaryAdapter(this, items);
		adapter.setListener(new DiaryListActionListener(this));
		listView.setAdapter(adapter);
		((ZXApplication)getApplication()).clearUpdateFlag(Constants.BEAN_TYPE_DIARY,getHelper());
	}

	@Override
	public final Object runInBackground(Object... params) {
		// The list is replaced wholesale rather than merged.
		items = dbHelper.buildListItems(dbHelper.listDiaries());
		return "success";
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_list);
		anchorId = R.id.topbar;

		if (dbHelper == null) {
			dbHelper = new DiaryRepository(getHelper());
		}
		
		listView = (ListView)this.findViewById(R.id.diarylist_list);
		
		anchorView = this.findViewById(R.id.button_more);
		anchorView.setOnClickListener(new DiaryListMoreClickListener(this));
		
		View closeButton = this.findViewById(R.id.btnLeft);
		closeButton.setOnClickListener(new DiaryListCloseClickListener(this));

		// This is the first load; later reloads come from onOptionSelected and onResume.
		runTask(new Object[]{1});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		ZXApplication app = (ZXApplication)this.getApplication();
		// Both flags are reset before the reload, so each save or delete triggers one reload.
		if(app.isSaving){
			app.isSaving = false;
			app.isOffline = false;
			runTask(new Object[]{1});
		}
	}
}
