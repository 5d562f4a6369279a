/*
 * Drives the main screen's dashboard for a host activity. setupViews binds the buttons to their
 * listeners, looks up the count and money views, and may start a location lookup. loadData then
 * reads counts and totals from the repository, and refreshUI writes them to the views. The
 * application's billing-synced flag gates both: setupViews clears it, refreshUI sets it, and later
 * calls do nothing until it is cleared again. The panel also builds the menu, account and
 * budget-prompt popups, whose listeners call back into its package-level fields and methods.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.ui.project.DecorateStyle;
import com.jalnetor.zxc.ui.project.ProjectAddress;

public final class MainPanel {
	/**
	 * Created and started only by setupViews, when the project still lacks a stored location;
	 * otherwise it stays null, and stopLocation checks for that.
	 */
	public LocationClient locationClient = null;
	public ProjectLocationListener locationListener = null;
	/**
	 * Set to true by showMenuPopup; MenuDismissListener resets it to false when the popup closes.
	 */
	public boolean menuShowing = false;
	/**
	 * Holds the most recent menu popup and is replaced on each showMenuPopup call.
	 */
	PopupWindow menuPopup = null;
	/**
	 * Set by showAccountPopup and read by AccountConfirmClickListener, so these are null until the
	 * account popup is first shown.
	 */
	EditText accountInput;
	View accountConfirmButton;
	PopupWindow accountPopup;
	/**
	 * Holds the last text confirmed in the account popup, which may be blank.
	 */
	public String userName;
	/**
	 * Several listeners cast this to Main to call project methods, so those buttons need a Main
	 * host.
	 */
	BaseActivity host;
	private TextView billingCountView;
	private TextView todoCountView;
	private TextView shoppingCountView;
	private TextView diaryCountView;
	private TextView moneyView;
	private TextView budgetSummaryView;
	private View addTodoButton;
	private View todoListButton;
	private View addBillingButton;
	private View addShoppingButton;
	private View shoppingListButton;
	private View billingListButton;
	private View addDiaryButton;
	private View diaryListButton;
	private View cameraDiaryButton;
	private View budgetButton;
	private View exitView;
	private View logoutView;
	private View settingsView;
	private View accountView;
	/**
	 * Created lazily in setupViews; loadData uses it without a null check, so setupViews must run
	 * first.
	 */
	ProjectRepository statsDao;
	/**
	 * Cached by ensureBudgetSet. startProjectSetup dereferences it, so it is only reached after
	 * ensureBudgetSet has loaded a project.
	 */
	private IzxProject currentProject;
	private ProjectRepository projectDao;
	/**
	 * Count text color when a category's update flag is null or 0.
	 */
	public static final int normalColor = Color.parseColor("#000000");
	/**
	 * Count text color that refreshUI applies when a category's update flag and its count are both
	 * above 0.
	 */
	public static final int highlightColor = Color.parseColor("#b6d374");

	/**
	 * These are filled by loadData and read by refreshUI; they stay null until loadData runs, so
	 * refreshUI must come after it.
	 */
	private Long billingCount;
	private Long todoCount;
	private Long shoppingCount;
	private Long diaryCount;
	private Double balance;
	private Double taskCompletionPercent;

	public MainPanel(BaseActivity baseActivity) {
		this.host = baseActivity;
	}

	/**
	 * Builds a new account popup on each call and stores the popup and its input field where the
	 * confirm listener reads them. Focusable lets the input field take keyboard input.
	 */
	final void showAccountPopup() {
		View accountPopupView = LayoutInflater.from(this.host.getApplicationContext()).inflate(
				R.layout.account_popup, null);
		this.accountPopup = new PopupWindow(accountPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.accountPopup.setFocusable(true);
		// A non-null background lets the popup close on an outside touch or Back.
		this.accountPopup.setBackgroundDrawable(new BitmapDrawable());
		// The window resizes while the keyboard is open.
		this.accountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.accountInput = ((EditText) accountPopupView.findViewById(R.id.accountInput));
		this.accountConfirmButton = accountPopupView.findViewById(R.id.accountConfirmButton);
		this.accountConfirmButton.setOnClickListener(new AccountConfirmClickListener(this));
		// The scroller view only supplies the window token.
		this.accountPopup.showAtLocation((View)this.host.findViewById(R.id.scroller), Gravity.CENTER_VERTICAL, 0, 0);
	}

	/**
	 * Chooses the next setup screen from the project's province. A blank province leads to the
	 * address screen with from set to 100; otherwise the style screen opens with from set to 101.
	 */
	final void startProjectSetup() {
		Intent intent = null;
		if (FormatUtils.isBlank(this.currentProject.getProvince())) {
			this.currentProject.setFrom(100);
			intent = new Intent(this.host, ProjectAddress.class);
		} else {
			this.currentProject.setFrom(101);
			intent = new Intent(this.host, DecorateStyle.class);
		}
		// The project travels serialized under its class name as the key, so the receiving screen
		// must read it with the same key.
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.jalnetor.beans.IzxProject", this.currentProject);
		intent.putExtras(bundle);
		this.host.startActivity(intent);
	}

	/**
	 * Must run after the host's layout is in place, because every view is looked up by id and a
	 * missing id makes the following setOnClickListener call throw.
	 */
	public final void setupViews() {
		this.addTodoButton = this.host.findViewById(R.id.addTodoButton);
		this.addTodoButton.setOnClickListener(new AddTodoClickListener(this));

		this.todoListButton = this.host.findViewById(R.id.todoListButton);
		this.todoListButton.setOnClickListener(new ToDoListClickListener(this));

		this.addBillingButton = this.host.findViewById(R.id.addBillingButton);
		this.addBillingButton.setOnClickListener(new AddBillingClickListener(this));

		this.addShoppingButton = this.host.findViewById(R.id.addShoppingButton);
		this.addShoppingButton.setOnClickListener(new AddShoppingClickListener(this));

		this.shoppingListButton = this.host.findViewById(R.id.shoppingListButton);
		this.shoppingListButton.setOnClickListener(new ShoppingListClickListener(this));

		this.billingListButton = this.host.findViewById(R.id.billingListButton);
		this.billingListButton.setOnClickListener(new BillingListClickListener(this));

		this.addDiaryButton = this.host.findViewById(R.id.addDiaryButton);
		this.addDiaryButton.setOnClickListener(new AddDiaryClickListener(this));

		this.diaryListButton = this.host.findViewById(R.id.diaryListButton);
		this.diaryListButton.setOnClickListener(new DiaryListClickListener(this));

		this.cameraDiaryButton = this.host.findViewById(R.id.cameraDiaryButton);
		this.cameraDiaryButton.setOnClickListener(new CameraDiaryClickListener(this));
		this.budgetButton = this.host.findViewById(R.id.budgetButton);
		this.budgetButton.setOnClickListener(new BudgetClickListener(this));
		// The repository is kept across calls, so a second setupViews reuses it.
		if (this.statsDao == null)
			this.statsDao = new ProjectRepository(this.host.getHelper());

		this.billingCountView = ((TextView) this.host.findViewById(R.id.billingCountView));

		this.todoCountView = ((TextView) this.host.findViewById(R.id.todoCountView));
		this.shoppingCountView = ((TextView) this.host.findViewById(R.id.shoppingCountView));
		this.diaryCountView = ((TextView) this.host.findViewById(R.id.diaryCountView));

		this.moneyView = ((TextView) this.host.findViewById(R.id.moneyView));
		// After these lookups the synced flag is cleared, so the next loadData and refreshUI calls
		// do their work.
		this.budgetSummaryView = ((TextView) this.host.findViewById(R.id.budgetSummaryView));
		((ZXApplication) this.host.getApplication()).setBillingSynced(false);
		// This setting decides whether location starts: it does when there is no setting at all,
		// or the setting has a current project id, and the stored project location is also blank.
		IzxClientSetting clientSetting = this.host.getHelper().getClientSetting();

		// locate the project only while it has no location yet
		if ((clientSetting == null) || (clientSetting.getCurrentProjectId() != null))
			if (FormatUtils.isBlank(this.statsDao.getCurrentProjectLocation())) {
				// The listener is given this panel so it can reach it with location results.
				this.locationListener = new ProjectLocationListener(this);
				this.locationClient = new LocationClient(this.host);
				this.locationClient.registerLocationListener(this.locationListener);
				LocationClientOption locationClientOption = new LocationClientOption();
				locationClientOption.setOpenGps(false);
				locationClientOption.setCoorType("bd09ll");
				locationClientOption.setServiceName("com.baidu.location.service_v2.9");
				locationClientOption.setPoiExtraInfo(false);
				locationClientOption.setAddrType("all");
				// Asks for a new fix every 3000 ms until stopLocation stops the client.
				locationClientOption.setScanSpan(3000);
				locationClientOption.setPriority(2);
				locationClientOption.setPoiNumber(10);
				locationClientOption.disableCache(true);
				this.locationClient.setLocOption(locationClientOption);
				this.locationClient.start();
			}
	}

	/**
	 * Writes straight to the view with no synced-flag check, so setupViews must have run first.
	 */
	public final void setBudgetSummary(String paramString) {
		this.budgetSummaryView.setText(paramString);
	}

	/**
	 * Does nothing once refreshUI has marked billing synced. Otherwise it reads the four counts,
	 * the balance and the completion percent into fields for refreshUI.
	 */
	public final void loadData() {
		if (((ZXApplication) this.host.getApplication()).isBillingSynced())
			return;
		this.billingCount = this.statsDao.countAccounting();
		this.todoCount = this.statsDao.countOpenTodos();
		this.shoppingCount = this.statsDao.countOpenShopping();
		this.diaryCount = this.statsDao.countDiaries();
		// The cast picks the Long-typed overload for the null argument.
		this.balance = this.statsDao.getBalance((Long) null);
		// refreshUI shows taskCompletionPercent in the budget summary view.
		this.taskCompletionPercent = this.statsDao.taskCompletionPercent();

		Log.i("updateUIData", "yue:" + this.balance);
	}

	/**
	 * Copies the loaded values into the views and then sets the synced flag, so both this method
	 * and loadData skip until the flag is cleared again.
	 */
	public final void refreshUI() {
		if (((ZXApplication) this.host.getApplication()).isBillingSynced())
			return;
		this.billingCountView.setText(this.billingCount.toString());
		this.todoCountView.setText(this.todoCount.toString());
		this.shoppingCountView.setText(this.shoppingCount.toString());
		this.diaryCountView.setText(this.diaryCount.toString());
		IzxClientSetting clientSetting = this.host.getHelper().getClientSetting();
		// updateCountColors sets the normal color only where a flag is null or 0, and the tests
		// below highlight where both the flag and the count are above 0. With updatedBilling 2 and
		// billingCount 5 the billing count turns highlighted; with billingCount 0, neither step
		// changes its color.
		updateCountColors();

		if ((clientSetting.getUpdatedBilling() != null) && (clientSetting.getUpdatedBilling().intValue() > 0)
				&& (this.billingCount > 0L))
			this.billingCountView.setTextColor(highlightColor);
		if ((clientSetting.getUpdatedTodo() != null) && (clientSetting.getUpdatedTodo().intValue() > 0)
				&& (this.todoCount > 0L))
			this.todoCountView.setTextColor(highlightColor);
		if ((clientSetting.getUpdatedShopping() != null) && (clientSetting.getUpdatedShopping().intValue() > 0)
				&& (this.shoppingCount > 0L))
			this.shoppingCountView.setTextColor(highlightColor);
		if ((clientSetting.getUpdatedDiary() != null) && (clientSetting.getUpdatedDiary().intValue() > 0)
				&& (this.diaryCount > 0L))
			this.diaryCountView.setTextColor(highlightColor);
		this.moneyView.setText(FormatUtils.formatThousands(this.balance.doubleValue()));
		this.budgetSummaryView.setText(FormatUtils.formatDecimal(this.taskCompletionPercent));
		((ZXApplication) this.host.getApplication()).setBillingSynced(true);
	}

	/**
	 * Only ever sets the normal color, for categories whose update flag is null or 0, so flagged
	 * categories keep their current color. Both refreshUI and the page listener, on page 0, call
	 * it.
	 */
	public final void updateCountColors() {
		IzxClientSetting clientSetting = this.host.getHelper().getClientSetting();
		if ((clientSetting.getUpdatedBilling() == null) || (clientSetting.getUpdatedBilling().intValue() == 0))
			this.billingCountView.setTextColor(normalColor);
		if ((clientSetting.getUpdatedDiary() == null) || (clientSetting.getUpdatedDiary().intValue() == 0))
			this.diaryCountView.setTextColor(normalColor);
		if ((clientSetting.getUpdatedTodo() == null) || (clientSetting.getUpdatedTodo().intValue() == 0))
			this.todoCountView.setTextColor(normalColor);
		if ((clientSetting.getUpdatedShopping() == null) || (clientSetting.getUpdatedShopping().intValue() == 0))
			this.shoppingCountView.setTextColor(normalColor);
	}

	/**
	 * Builds a fresh menu popup on each call and records it in menuPopup, with menuShowing set to
	 * true until the dismiss listener clears it.
	 */
	public final void showMenuPopup() {
		View contentView = LayoutInflater.from(this.host.getApplicationContext()).inflate(R.layout.main_menu_popup,
				null);

		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.exitView = contentView.findViewById(R.id.exitView);
		this.logoutView = contentView.findViewById(R.id.logoutView);
		this.settingsView = contentView.findViewById(R.id.settingsView);
		this.accountView = contentView.findViewById(R.id.accountView);
		IzxClientSetting clientSetting = this.host.getHelper().getClientSetting();
		// Without a current project the account entry is hidden.
		if ((clientSetting == null) || (clientSetting.getCurrentProjectId() == null))
			this.accountView.setVisibility(View.GONE);
		else
			this.accountView.setVisibility(View.VISIBLE);
		// Each item listener gets the popup so it can close it before acting.
		this.exitView.setOnClickListener(new MenuExitClickListener(this, popupWindow));
		this.logoutView.setOnClickListener(new LogoutClickListener(this, popupWindow));
		this.settingsView.setOnClickListener(new SettingsClickListener(this, popupWindow));
		this.accountView.setOnClickListener(new AccountClickListener(this, popupWindow));
		popupWindow.setOnDismissListener(new MenuDismissListener(this));
		this.menuShowing = true;
		this.menuPopup = popupWindow;
		// The 48 dp offset becomes pixels with rounding; at density 2.0,
		// 48*2+0.5 = 96.5, which truncates to 96.
		popupWindow.showAtLocation((View)this.host.findViewById(R.id.scroller), Gravity.BOTTOM | Gravity.RIGHT, 0,
				(int) (48.0F * this.host.getResources().getDisplayMetrics().density + 0.5F));
	}

	/**
	 * Does nothing unless setupViews created both the client and the listener.
	 */
	public final void stopLocation() {
		if ((this.locationClient != null) && (this.locationListener != null)) {
			this.locationClient.unRegisterLocationListener(this.locationListener);
			this.locationClient.stop();
		}
	}

	/**
	 * Returns true when the budget screen may open now. A missing project, a blank name, a name
	 * other than the fixed string, or a getMjAll value above 0 all return true. Otherwise the
	 * saved preference decides: 1 starts project setup and returns false, 2 returns true, and any
	 * other value shows the budget prompt and returns false.
	 */
	public final boolean ensureBudgetSet() {
		boolean isSet = true;
		// The repository and the project are each loaded once and then reused.
		if (this.projectDao == null) {
			this.projectDao = new ProjectRepository(this.host.getHelper());
		}
		
		if (this.currentProject == null) {
			this.currentProject = this.projectDao.getCurrentProject();
		}
		if ((this.currentProject != null) && (!FormatUtils.isBlank(this.currentProject.getName()))) {
			if (this.currentProject.getName().equalsIgnoreCase("我的装修")) {
				// For this name the project is read again from the repository, so the getMjAll
				// check sees fresh data.
				this.currentProject = this.projectDao.getCurrentProject();
				if ((this.currentProject.getMjAll() == null) || (this.currentProject.getMjAll() <= 0.0D)) {
					// saved choice: 1 opens the project setup, 2 opens the budget directly
					int i = FileUtils.getIntPreference("MAIN_ACTIVE_BUDGET_SAVE_KEY",
							this.host);
					if (i == 1) {
						startProjectSetup();
						isSet = false;
					} else if (i == 2) {
						isSet = true;
					} else {
						View localView = LayoutInflater.from(
								this.host.getApplicationContext()).inflate(
								R.layout.select_budget_popup, null);

						// The prompt's checkbox goes to both the create and the skip listener,
						// which read it on click to decide what to save.
						final PopupWindow localPopupWindow = new PopupWindow(
								localView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						localPopupWindow.setFocusable(true);
						localPopupWindow
								.setBackgroundDrawable(new BitmapDrawable());
						TextView localTextView = (TextView) localView
								.findViewById(R.id.popupTitleView);
						localTextView.setText("来做个预算评估吧！由装修管家为您估算装修各部分可能的花费。");
						((View) localView.findViewById(R.id.popupCancelButton))
								.setOnClickListener(new BudgetPopupClickListener(
										this, localPopupWindow));

						CheckBox localCheckBox = (CheckBox) localView
								.findViewById(R.id.saveCheck);
						localCheckBox
								.setOnCheckedChangeListener(new BudgetCheckChangeListener(
										this));

						localView.findViewById(R.id.createButton)
								.setOnClickListener(
										new BudgetConfirmClickListener(this,
												localCheckBox, localPopupWindow));

						localView.findViewById(R.id.skipButton)
								.setOnClickListener(
										new BudgetSkipClickListener(this,
												localCheckBox, localPopupWindow));

						localPopupWindow.showAtLocation((View)this.host
								.findViewById(R.id.scroller), Gravity.CENTER, 0, 0);
						// The caller must not open the budget now; the prompt's buttons decide
						// what happens next.
						isSet = false;
					}
				}
			} else
				isSet = true;
		} else
			isSet = true;
		return isSet;
	}
}
