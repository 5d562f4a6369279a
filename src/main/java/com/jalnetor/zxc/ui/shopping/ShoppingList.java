/*
 * Shows the project's shopping items as two lists, with the total of unfinished amounts.
 * runInBackground fills unfinishedItems, completedItems and totalAmount, and handleMessage turns
 * them into fresh adapters, sizes both lists and shows or hides the headers and the empty text.
 * Any of these triggers a reload: a delete, a RESULT_OK from any started activity, or the
 * application's isRefreshing flag in onResume. The detail popup and the save-choice popup are both
 * centered from the bottom bar, and popupShowing stops the detail popup from opening twice.
 */
package com.jalnetor.zxc.ui.shopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.MediaGridAdapter;
import com.jalnetor.zxc.adapter.ShoppingAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.CollectionUtils;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.account.ui.PopupActivity;
import com.jalnetor.zxc.ui.billing.AddBilling;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.renovation.util.RenovationData;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shopping list screen with unfinished and completed lists plus a total of unfinished amounts.
 * runTask(0) reloads both lists through runInBackground, and handleMessage shows the result.
 */
public class ShoppingList extends PopupActivity
{
	// 格式化日期格式
	static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-M-d HH:mm");

	/**
	 * Both lists are assigned in runInBackground and read in handleMessage. Either may still be
	 * null if loading failed before it was assigned.
	 */
	@SuppressWarnings("all")
	private List<IzxShopping> unfinishedItems, completedItems;

	// 采购项目合计金额
	double totalAmount;

	// 当前选择采购项目
	IzxShopping selectedShopping, completedShopping;

	// 采购列表
	ListView unfinishedList, completedList;

	// 采购合计金额显示控件
	TextView totalText;

	// 弹出层是否显示
	boolean popupShowing = false;

	// 采购项目数据访问对象
	private ShoppingDao shoppingDao;

	// 进程数据访问对象
	TaskDao taskDao;

	// 预算数据访问对象
	BudgetDao bugetDao;

	// 未完成采购项目、已完成采购项目标签
	View unfinishedHeader, completedHeader;

	// 无内容时的显示文本
	TextView emptyText;

	// 底部页面查看记录按钮
	private View bottomButton;

	/**
	 * Builds the selection callback for one adapter. handleMessage passes the unfinished adapter
	 * first and the completed one second for both lists, so each callback sees the same pair.
	 */
	private SelectionListener createItemCallback(ShoppingAdapter current,
			ShoppingAdapter other)
	{
		return new ShoppingItemCallback(this, current, other);
	}

	/**
	 * Package-visible wrapper over the private setVisibleIfNotEmpty.
	 */
	static void showHeaderIfNotEmpty(View view, ListView list)
	{
		setVisibleIfNotEmpty(view, list);
	}

	/**
	 * Package-visible wrapper over the private updateEmptyText.
	 */
	static void refreshEmptyText(TextView textView, View left, View right)
	{
		updateEmptyText(textView, left, right);
	}

	/**
	 * Clears the application's billing sync flag, as onOptionSelected also does after a delete.
	 */
	static void markBillingChanged(ShoppingList list)
	{
		((ZXApplication) list.getApplication()).setBillingSynced(false);
	}

	// 显示采购项目详细信息弹出框
	static void showShoppingDetail(ShoppingList list, IzxShopping shopping)
	{
		// popupwindow已经显示的时候不再重复生成
		if (shopping != null && !list.popupShowing)
		{
			// Inflated with no parent, so the root's layout parameters are ignored and the
			// PopupWindow's width and height below apply.
			View contentView = LayoutInflater.from(
					list.getApplicationContext()).inflate(
					R.layout.shopping_list_item_detail, null);

			PopupWindow popupWindow = new PopupWindow(contentView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Focusable, so the popup receives key input, including back, while it is shown.
			popupWindow.setFocusable(true);
			// 点击popupWindow外部关闭popupWindow
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			list.unfinishedList.getAdapter();
			list.completedList.getAdapter();

			String phaseName = null;

			if (shopping != null)
			{
				// Each optional field below either fills its text view or hides its whole line
				// when the value is null.
				if (shopping.getNotifyTime() != null)
				{
					TextView reminderText = (TextView) contentView
							.findViewById(R.id.shopping_expired_date);

					reminderText.setText(CollectionUtils
							.formatDateTime(shopping.getNotifyTime()));
				}
				else
				{
					contentView.findViewById(R.id.shopping_expired_date_line)
							.setVisibility(View.GONE);
				}
				if (shopping.getShoppingOwner() != null)
				{
					TextView otherText = (TextView) contentView
							.findViewById(R.id.shopping_list_item_owner);

					// The owner id is shown as the project user's name, looked up through the
					// helper.
					otherText.setText(list.getHelper()
							.getProjectUserNameById(shopping.getShoppingOwner()));
				}
				else
				{
					contentView.findViewById(R.id.shopping_list_item_owner_line)
							.setVisibility(View.GONE);
				}
				if (shopping.getTaskIzxid() != null)
				{
					TextView stageText = (TextView) contentView
							.findViewById(R.id.shopping_list_item_stage);
					// The stage label comes from the linked task's phase id, used as an index into
					// projectStages; if no task is found, the line stays visible with its text as
					// inflated.
					IzxTask task = list.taskDao.getTaskById(shopping
							.getTaskIzxid());
					if (task != null)
					{
						phaseName = RenovationData.projectStages[task
								.getPhaseIzxid().intValue()];
						stageText.setText(phaseName);
					}
				}
				else
				{
					contentView.findViewById(R.id.shopping_list_item_stage_line)
							.setVisibility(View.GONE);
				}
				if (shopping.getBugetIzxid() != null)
				{
					TextView bugetText = (TextView) contentView
							.findViewById(R.id.shopping_list_item_bill);
					// The budget line uses the same lookup on the budget's phase id; phaseName is
					// overwritten, not combined.
					IzxBuget bget = list.bugetDao.getBudget(shopping
							.getBugetIzxid());
					if (bget != null)
					{
						phaseName = RenovationData.projectStages[bget
								.getPhaseIzxid().intValue()];
						bugetText.setText(phaseName);
					}
				}
				else
				{
					contentView.findViewById(R.id.shopping_list_item_bill_line)
							.setVisibility(View.GONE);
				}
				// Name, description, price, number and amount have no hiding branch: a null value
				// simply leaves the inflated text.
				if (shopping.getShoppingName() != null)
				{
					((TextView) contentView
							.findViewById(R.id.shopping_list_item_name))
							.setText(shopping.getShoppingName());
				}
				if (shopping.getDescription() != null)
				{
					((TextView) contentView
							.findViewById(R.id.shopping_list_item_desc))
							.setText(shopping.getDescription());
				}
				if (shopping.getPrice() != null)
				{
					((TextView) contentView
							.findViewById(R.id.shopping_list_item_price))
							.setText(FormatUtils.formatThousands(shopping
									.getPrice().doubleValue()));
				}
				if (shopping.getNumber() != null)
				{
					((TextView) contentView
							.findViewById(R.id.shopping_list_item_number))
							.setText(shopping.getNumber().toString());
				}
				if (shopping.getAmount() != null)
				{
					((TextView) contentView
							.findViewById(R.id.shopping_list_item_count))
							.setText(FormatUtils.formatThousands(shopping
									.getAmount().doubleValue()));
				}

				View createLine = contentView
						.findViewById(R.id.shopping_create_date_line);
				View completeLine = contentView
						.findViewById(R.id.shopping_complete_date_line);
				TextView createDate = (TextView) contentView
						.findViewById(R.id.shopping_create_date);
				TextView completeDate = (TextView) contentView
						.findViewById(R.id.shopping_complete_date);

				// Both dates are formatted with the shared dateFormat pattern.
				if (shopping.getCreateTime() != null)
				{
					createDate.setText(dateFormat
							.format(shopping.getCreateTime()));
				}
				else
				{
					createLine.setVisibility(View.GONE);
				}
				// The completion date needs all three conditions; an item with isCompleted 0 but a
				// stored completedAt still hides the line.
				if (shopping.getIsCompleted() != null
						&& shopping.getIsCompleted() == 1
						&& shopping.getCompletedAt() != null)
				{
					completeDate.setText(dateFormat.format(shopping
							.getCompletedAt()));
				}
				else
				{
					completeLine.setVisibility(View.GONE);
				}

				// images holds media ids as one string. The rows are fetched with
				// getMediaByIdString and passed through FileUtils.copyMediaList before the grid
				// gets them.
				if (!FormatUtils.isBlank(shopping.getImages()))
				{
					GridView mediaGrid = (GridView) contentView
							.findViewById(R.id.shopping_media_grid);

					DBHelper helper = (DBHelper) list.getHelper();
					@SuppressWarnings("all")
					List<IzxMedia> imageList = FileUtils.copyMediaList(helper
							.getMediaByIdString(shopping.getImages()));
					MediaGridAdapter adapter = new MediaGridAdapter(list,
							imageList);
					// The adapter and ShoppingImagesCallback share the same list instance.
					adapter.setListener(new ShoppingImagesCallback(list,
							imageList));
					mediaGrid.setAdapter(adapter);
				}
			}
			// 消除弹出框后对弹出状态进行重置
			popupWindow
					.setOnDismissListener(new ShoppingPopupDismissListener(
							list));
			// Set before showing. While it is true, later calls show nothing until it is reset, as
			// resetPopupShowing does.
			list.popupShowing = true;

			// The bottom bar only supplies the window; Gravity.CENTER with zero offsets centers
			// the popup in it.
			popupWindow.showAtLocation((View) list.findViewById(R.id.bottom_bar),
					Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * A null list, a null adapter or zero items all hide the view; only an adapter with at least
	 * one item shows it.
	 */
	private static void setVisibleIfNotEmpty(View view, ListView list)
	{
		if (list != null && list.getAdapter() != null
				&& list.getAdapter().getCount() > 0)
		{
			view.setVisibility(View.VISIBLE);
		}
		else
		{
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The empty text appears only when both headers are GONE; a header that is merely INVISIBLE
	 * counts as shown.
	 */
	private static void updateEmptyText(TextView textView, View left, View right)
	{
		if (left.getVisibility() == View.GONE
				&& right.getVisibility() == View.GONE)
		{
			textView.setVisibility(View.VISIBLE);
		}
		else
		{
			textView.setVisibility(View.GONE);
		}
	}

	// 保存到每日记录
	final void openBilling()
	{
		// Does nothing while completedShopping is null.
		if (completedShopping != null)
		{
			// Prefills a new bill with the completed item's amount and name; the type is set to 1
			// as given.
			IzxAccounting izxAccounting = new IzxAccounting();
			izxAccounting.setType(1);
			izxAccounting.setAmount(completedShopping.getAmount());
			izxAccounting.setContent(completedShopping.getShoppingName());
			// whoCompleted is a user id, and a bill's owner is a project-user id
			if (completedShopping.getWhoCompleted() != null)
				izxAccounting.setOwner(new ProjectRepository(getHelper()).getProjectUserId(completedShopping.getWhoCompleted()));

			Intent intent = new Intent();
			intent.setClass(this, AddBilling.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.jalnetor.beans.IzxAccounting", izxAccounting);
			intent.putExtras(bundle);
			// Started without a result, so coming back from AddBilling does not trigger
			// onActivityResult's reload.
			startActivity(intent);
		}
	}

	// 重新计算未完成项目合计金额
	static void updateTotalAmount(ShoppingList list)
	{
		// Recomputes from the adapter's current items, skipping null amounts. Example: amounts
		// 120.5, null and 30 give 150.5.
		ShoppingAdapter adapter = (ShoppingAdapter) list.unfinishedList
				.getAdapter();
		// With no adapter yet, the previous totalAmount is kept but still written to totalText.
		if (adapter != null)
		{
			list.totalAmount = 0.0;
			List<IzxShopping> items = adapter.getShoppings();
			for (int i = 0; i < items.size(); i++)
			{
				if (items.get(i).getAmount() != null)
				{
					list.totalAmount += items.get(i).getAmount();
				}
			}
		}
		list.totalText.setText(FormatUtils.formatThousands(list.totalAmount));
	}

	static void resetPopupShowing(ShoppingList list)
	{
		list.popupShowing = false;
	}

	/**
	 * Position 0 edits and position 1 deletes; any other position is ignored.
	 */
	@Override
	public final void onOptionSelected(int position)
	{
		if (position == 0)
		{
			// 编辑采购项目
			Intent intent = new Intent();
			intent.setClass(this, AddShopping.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.jalnetor.beans.IzxShopping",
					selectedShopping);
			intent.putExtras(bundle);
			// Request code 0; a RESULT_OK from AddShopping makes onActivityResult reload both
			// lists.
			startActivityForResult(intent, 0);
		}
		else if (position == 1)
		{
			// 删除采购项目
			if (new BlockingConfirm().confirm(this, "确定要删除此记录？"))
			{
				if (selectedShopping != null)
				{
					// 提问是否同时删除相关预算和进程
					ZXApplication app = (ZXApplication) this.getApplication();
					// The linked budget and task are each removed only if found and if the user
					// agrees to each one separately. Removal is a soft delete through isDeleted 1,
					// followed by clearing the matching sync flag.
					if (selectedShopping.getBugetIzxid() != null)
					{
						IzxBuget budget = bugetDao
								.getBudget(selectedShopping.getBugetIzxid());
						BlockingConfirm confirm = new BlockingConfirm();
						if (budget != null && confirm.confirm(this, "是否删除相关预算？"))
						{
							budget.setIsDeleted(1);
							bugetDao.saveBudget(budget);

							app.setDiarySynced(false);
						}
					}
					if (selectedShopping.getTaskIzxid() != null)
					{
						IzxTask task = taskDao.getTaskById(selectedShopping
								.getTaskIzxid());
						BlockingConfirm confirm = new BlockingConfirm();
						if (task != null && confirm.confirm(this, "是否删除相关进程？"))
						{
							task.setIsDeleted(1);
							taskDao.saveTask(task);

							app.setShoppingSynced(false);
						}
					}
					// 删除相关提醒信息
					if (selectedShopping.getNotifyTime() != null
							&& selectedShopping.getNotifyTime() >= System
									.currentTimeMillis())
					{
						// Reached only for notify times at or after the current time, so reminders
						// already past get no TYPE 6 broadcast.
						Intent intent = new Intent();
						intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
						Bundle bundle = new Bundle();
						bundle.putInt("TYPE", 6);
						bundle.putSerializable("DATA", selectedShopping);
						intent.putExtras(bundle);
						this.sendBroadcast(intent);
					}
					// 标记为已删除
					selectedShopping.setIsDeleted(1);
					// The row is kept, flagged with isDeleted 1 and a fresh modifyTime.
					selectedShopping.setModifyTime(System.currentTimeMillis());
					shoppingDao.updateShopping(selectedShopping);

					// Cleared so that a later option cannot act on the deleted item.
					selectedShopping = null;

					app.setBillingSynced(false);

					runTask(0);
				}
			}
		}
	}

	/**
	 * Ignores anything other than "success", so after a failed load the previous adapters stay on
	 * screen.
	 */
	@Override
	public final void handleMessage(Object message)
	{
		if (message != null && message.toString().equals("success"))
		{
			// 采购--未完成表
			ShoppingAdapter unfinishedAdapter = new ShoppingAdapter(this,
					unfinishedItems, R.layout.shopping_list_unfinish_item);
			// New adapters are built on every reload, which is why the listeners and callbacks are
			// set again below.
			unfinishedList.setAdapter(unfinishedAdapter);

			// 采购--已完成表
			ShoppingAdapter completedAdapter = new ShoppingAdapter(this,
					completedItems, R.layout.shopping_list_completed_item);
			completedList.setAdapter(completedAdapter);

			// 显示采购总合计
			totalText.setText(FormatUtils.formatThousands(totalAmount));

			// Only the unfinished list gets the long-press detail handler.
			unfinishedList
					.setOnLongClickListener(new ItemLongClickListener(this,
							unfinishedAdapter));

			// 未完成项目选择后设置回调
			unfinishedAdapter
					.setListener(createItemCallback(unfinishedAdapter,
							completedAdapter));
			// 完成项目选择后设置回调
			completedAdapter.setListener(createItemCallback(unfinishedAdapter,
					completedAdapter));

			// 根据项目数调整表高度
			ViewUtils.setListViewHeight(unfinishedList,
					unfinishedAdapter.itemHeight);
			// Each list is sized from its own adapter's itemHeight.
			ViewUtils.setListViewHeight(completedList,
					completedAdapter.itemHeight);

			// 是否隐藏标题
			setVisibleIfNotEmpty(unfinishedHeader, unfinishedList);
			// The headers must be settled before updateEmptyText reads their visibility.
			setVisibleIfNotEmpty(completedHeader, completedList);

			// 无任何记录时显示空白提示信息
			updateEmptyText(emptyText, unfinishedHeader, completedHeader);
		}
	}

	/**
	 * Delegates to the DAO and returns its boolean unchanged.
	 */
	public final boolean toggleCompleted(IzxShopping shopping)
	{
		return shoppingDao.toggleShoppingCompleted(shopping);
	}

	@Override
	public final Object runInBackground(Object... params)
	{
		// Stays "error" if either query throws. The exception is swallowed, and any fields
		// assigned before it keep their new values.
		String message = "error";
		try
		{
			// 获取未完成项目列表
			unfinishedItems = shoppingDao.getShoppingsByCompletion(false);

			// 合计金额
			totalAmount = 0;
			// totalAmount was reset to 0 just before, so a null or empty list gives 0. Example:
			// amounts 200, null and 50.5 sum to 250.5.
			if (unfinishedItems != null && unfinishedItems.size() > 0)
			{
				for (int i = 0; i < unfinishedItems.size(); i++)
				{
					if (unfinishedItems.get(i).getAmount() != null)
					{
						totalAmount += unfinishedItems.get(i).getAmount();
					}
				}
			}

			// 获取已完成项目列表
			completedItems = shoppingDao.getShoppingsByCompletion(true);

			// Reached only when both lists have loaded.
			message = "success";
		}
		catch (Exception e)
		{
		}
		return message;
	}

	// 保存采购项目
	public final void showSaveChoice()
	{
		// Stored choice 1 goes straight to openBilling, 2 does nothing, and any other value shows
		// the choice popup.
		int choice = FileUtils.getIntPreference("SHOPPING_DIALOG_SAVE_KEY",
				this);
		if (choice == 1)
		{
			// 项目完成后
			openBilling();
		}
		else if (choice == 2)
		{
		}
		else
		{
			View contentView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.shopping_dialog_save_confirm, null);
			// Sized to its content, unlike the full-width detail popup.
			PopupWindow popupWindow = new PopupWindow(contentView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			// 点击popupWindow外部关闭popupWindow
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			// Each button listener gets the popup so it can dismiss it, and both save buttons also
			// get the checkbox.
			contentView.findViewById(R.id.dialog_cancel_button)
					.setOnClickListener(
							new PopupDismissClickListener(this, popupWindow));

			CheckBox noMoreCheckBox = (CheckBox) contentView
					.findViewById(R.id.never_apply_checkbox);
			noMoreCheckBox
					.setOnCheckedChangeListener(new ShoppingCheckChangeListener(
							this));

			// 直接保存
			contentView.findViewById(R.id.just_save_button).setOnClickListener(
					new ShoppingSaveOnClickListener(this, noMoreCheckBox,
							popupWindow));

			// 保存到日记
			contentView.findViewById(R.id.in_diary_button).setOnClickListener(
					new ShoppingCompleteClickListener(this, noMoreCheckBox,
							popupWindow));

			// 显示弹出页面
			popupWindow.showAtLocation((View) findViewById(R.id.bottom_bar),
					Gravity.CENTER, 0, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code reloads on RESULT_OK; any other result code leaves the lists as they
		// are.
		if (resultCode == Activity.RESULT_OK)
		{
			runTask(0);
		}
	}

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);

		setContentView(R.layout.shopping_list);
		// anchorId, inherited from PopupActivity, is pointed at the bottom bar.
		anchorId = R.id.bottom_bar;

		unfinishedList = (ListView) this.findViewById(R.id.list_for_shopping);

		// Each DAO is created only if still null, all on the same helper.
		if (shoppingDao == null)
		{
			shoppingDao = new ShoppingDao(getHelper());
		}

		if (taskDao == null)
		{
			taskDao = new TaskDao(getHelper());
		}

		if (bugetDao == null)
		{
			bugetDao = new BudgetDao(getHelper());
		}

		unfinishedHeader = this.findViewById(R.id.unfinish_header);

		completedHeader = this.findViewById(R.id.complete_header);

		emptyText = (TextView) findViewById(R.id.display_empty_text);

		completedList = (ListView) this.findViewById(R.id.list_for_finished);

		totalText = (TextView) this.findViewById(R.id.shopping_list_amount);

		bottomButton = findViewById(R.id.bottom_reset_button);
		bottomButton.setOnClickListener(new AddShoppingClickListener(this));

		this.findViewById(R.id.bottom_finish_button).setOnClickListener(
				new FinishClickListener(this));

		ZXApplication app = (ZXApplication) this.getApplication();
		// The shopping update flag is cleared on the application before the first load.
		app.clearUpdateFlag(Constants.BEAN_TYPE_SHOPPING, getHelper());

		// Initial load; handleMessage fills the lists once it finishes.
		runTask(0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		ZXApplication app = (ZXApplication) this.getApplication();
		// The flag is consumed: it is reset first and then triggers one reload, so the next resume
		// reloads again only if something sets it anew.
		if (app.isRefreshing)
		{
			app.isRefreshing = false;
			runTask(0);
		}
	}
}
