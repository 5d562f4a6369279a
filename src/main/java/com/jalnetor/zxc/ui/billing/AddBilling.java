/*
 * Creates or edits one accounting entry through a form. onCreate fills the owner, phase and budget
 * spinners from the database, sets the date and time to now and wires the listeners, then copies
 * any passed entry's values into the form. Date and time sit in separate text views.
 * getDateTimeText joins them, and both pickers and saveAccounting parse the joined string back
 * into a Calendar. saveAccounting checks the amount and note, writes the form into the entry and
 * stores it. It also saves the phase and budget positions that onCreate restores next time, and a
 * calculator result arriving in onActivityResult replaces the amount.
 */
package com.jalnetor.zxc.ui.billing;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Add or edit screen for one accounting entry. An entry passed under the
 * "com.jalnetor.beans.IzxAccounting" extra is edited; without one, a new entry is saved.
 */
public class AddBilling extends BaseActivity {
	EditText amountInput;
	TextView dateText;
	TextView timeText;
	EditText noteInput;
	RadioGroup typeGroup;
	/**
	 * The entry being built or edited. It is never null after onCreate, and every save writes into
	 * this same object.
	 */
	IzxAccounting accounting;
	Spinner projectSpinner;
	Spinner phaseSpinner;
	/**
	 * These lists back the spinner adapters. They are also searched by onCreate to turn an edited
	 * entry's ids into spinner positions.
	 */
	private List<IzxPhase> phases;
	private List<IzxProjectUser> projectUsers;
	Spinner budgetSpinner;
	private List<IzxBugetItem> budgetItems;
	private View calculatorButton;
	private View cancelButton;
	private View saveButton;

	/**
	 * Seeds the picker from the time now shown, parsed together with the date. The false argument
	 * asks for a 12-hour dial, and TimeSetListener receives the picked time.
	 */
	void showTimePicker() {
		Calendar calendar = FormatUtils.parseChineseDateTime(getDateTimeText());
		new TimePickerDialog(this, new TimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false).show();
	}

	/**
	 * Joins date and time with one space. Both pickers and saveAccounting parse this string, so
	 * the two text views must keep formats that parseChineseDateTime accepts once joined.
	 */
	final String getDateTimeText() {
		return new StringBuilder(String.valueOf(dateText.getText().toString())).append(" ")
				.append(timeText.getText().toString()).toString();
	}

	/**
	 * Calendar months are zero-based, which is what DatePickerDialog expects, so the month is
	 * passed unchanged.
	 */
	void showDatePicker() {
		Calendar calendar = FormatUtils.parseChineseDateTime(getDateTimeText());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		new DatePickerDialog(this, new DateSetListener(this), year, month, day).show();
	}

	// Fills the accounting from the form and stores it; false when amount or note is missing.
	boolean saveAccounting() {
		// Ensures the setters below always have an entry to write into.
		if (this.accounting == null) {
			this.accounting = new IzxAccounting();
		}
		boolean saved;
		// A blank amount is rejected before anything is written into the entry.
		if (FormatUtils.isBlank(this.amountInput.getText().toString())) {
			Toast.makeText(this, "请添加金额!", Toast.LENGTH_SHORT).show();
			saved = false;
		} else {
			// Fields are written into the entry before the note is checked, so a save rejected for
			// a missing note still leaves them changed in memory. Text that is not a number, such as
			// a lone ".", is refused like a missing amount.
			try {
				this.accounting.setAmount(Double.parseDouble(this.amountInput.getText().toString()));
			} catch (NumberFormatException e) {
				Toast.makeText(this, "请添加金额!", Toast.LENGTH_SHORT).show();
				return false;
			}
			// A spinner with an empty list returns null here, so the owner keeps its earlier value
			// instead of being cleared; phase and budget behave the same way.
			IzxProjectUser owner = (IzxProjectUser) this.projectSpinner.getSelectedItem();
			if (owner != null) {
				this.accounting.setOwner(owner.getIzxid());
			}
			IzxPhase phase = (IzxPhase) this.phaseSpinner.getSelectedItem();
			if (phase != null) {
				this.accounting.setPhaseIzxid(phase.getIzxid());
			}
			IzxBugetItem budgetItem = (IzxBugetItem) this.budgetSpinner.getSelectedItem();
			if (budgetItem != null) {
				this.accounting.setBugetItemIzxid(budgetItem.getIzxid());
			}
			// The shown date and time become the completion timestamp in epoch milliseconds.
			this.accounting.setCompletedAt(FormatUtils.parseChineseDateTime(getDateTimeText()).getTimeInMillis());
			// Type 0 is stored only when rb_in is checked; any other choice, or none, stores 1.
			// Billing counts type 0 as income and anything else as out.
			if (this.typeGroup.getCheckedRadioButtonId() == R.id.rb_in) {
				this.accounting.setType(0);
			} else {
				this.accounting.setType(1);
			}
			if (FormatUtils.isBlank(this.noteInput.getText().toString())) {
				Toast.makeText(this, "请添加备注信息!", Toast.LENGTH_SHORT).show();
				saved = false;
			} else {
				this.accounting.setContent(this.noteInput.getText().toString());
				AccountingDao accountingDao = new AccountingDao(getHelper());
				// Positions rather than ids are stored. onCreate restores them as the default
				// selection for the next screen.
				FileUtils.putIntPref("billingPhase", this.phaseSpinner.getSelectedItemPosition(), this);
				FileUtils.putIntPref("billingBudget", this.budgetSpinner.getSelectedItemPosition(), this);
				// The DAO's save result becomes this method's result.
				saved = accountingDao.save(this.accounting);
			}
		}
		return saved;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result is read, taken from the "result" extra. A value with a decimal
		// point is rounded to two places: "3.14159" becomes "3.14", while "42" stays as it is.
		// Locale.US keeps the dot as the separator so the amount parses later.
		if (resultCode == RESULT_OK) {
			String result = data.getExtras().get("result").toString();
			if (result.contains(".")) {
				result = String.format(Locale.US, "%1$.2f", Double.parseDouble(result));
			}
			amountInput.setText(result);
			// Puts the cursor after the inserted amount.
			amountInput.setSelection(result.length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bill);
		// Null when the screen was opened to add a new entry.
		accounting = (IzxAccounting) getIntent().getSerializableExtra("com.jalnetor.beans.IzxAccounting");
		projectUsers = new ProjectRepository(getHelper()).listProjectUsers();
		projectSpinner = (Spinner) findViewById(R.id.sp_account_owner);
		ArrayAdapter<IzxProjectUser> adapter = new ArrayAdapter<IzxProjectUser>(this,
				R.layout.simple_spinner_item_positioning_dropdown_item, projectUsers);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		projectSpinner.setAdapter(adapter);
		// The owner defaults to the current user; an edited entry's own owner overrides this
		// below.
		projectSpinner.setSelection(FileUtils.findUserPosition(projectUsers, getHelper().getCurrentUserId()));
		typeGroup = (RadioGroup) findViewById(R.id.rg_accountType);
		noteInput = (EditText) findViewById(R.id.et_remark);
		phases = new TaskDao(getHelper()).getPhases();
		phaseSpinner = (Spinner) findViewById(R.id.sp_account_planning);
		ArrayAdapter<IzxPhase> adapter2 = new ArrayAdapter<IzxPhase>(this,
				R.layout.simple_spinner_item_positioning_dropdown_item, phases);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		phaseSpinner.setAdapter(adapter2);
		// Restores the phase position from the last save that got past the amount and note checks;
		// the budget spinner does the same below.
		int selectedPosition = FileUtils.getIntPreference("billingPhase", this);
		phaseSpinner.setSelection(selectedPosition);
		((View) findViewById(R.id.profile_image_controler)).setOnClickListener(new ClickPerformer(this));
		budgetItems = ((DBHelper) getHelper()).getBudgetItems();
		budgetSpinner = ((Spinner) findViewById(R.id.sp_account_budget));
		ArrayAdapter<IzxBugetItem> adapter3 = new ArrayAdapter<IzxBugetItem>(this,
				R.layout.simple_spinner_item_positioning_dropdown_item, budgetItems);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		budgetSpinner.setAdapter(adapter3);
		int selectedPosition2 = FileUtils.getIntPreference("billingBudget", this);
		budgetSpinner.setSelection(selectedPosition2);
		((View) findViewById(R.id.profile_image_control)).setOnClickListener(new PerformClickListener(this));
		timeText = ((TextView) findViewById(R.id.tv_add_time));
		// A new entry defaults to the current date and time.
		timeText.setText(FormatUtils.formatTime(System.currentTimeMillis()));
		dateText = (TextView) findViewById(R.id.tv_add_date);
		dateText.setText(FormatUtils.formatChineseDate(System.currentTimeMillis()));
		timeText.setOnClickListener(new TimeTextClickListener(this));
		dateText.setOnClickListener(new DateTextClickListener(this));
		((View) findViewById(R.id.bt_add_time)).setOnClickListener(new TimeButtonClickListener(this));
		((View) findViewById(R.id.bt_add_date)).setOnClickListener(new DateButtonClickListener(this));
		((View) (this.cancelButton = findViewById(R.id.button_cancle)))
				.setOnClickListener(new ExitConfirmListener(this));
		((View) (this.saveButton = findViewById(R.id.button_clear))).setOnClickListener(new SaveResultListener(this));
		this.amountInput = (EditText) findViewById(R.id.et_amount);
		((View) (this.calculatorButton = findViewById(R.id.button_add_bill)))
				.setOnClickListener(new CalculatorLaunchListener(this));
		// For a new entry only the defaults above remain. For an edited one, each non-null field
		// replaces its default.
		if (this.accounting == null) {
			this.accounting = new IzxAccounting();
		} else {
			if (this.accounting.getAmount() != null) {
				this.amountInput.setText(this.accounting.getAmount().toString());
				this.amountInput.setSelection(this.amountInput.getText().length());
			}
			if (this.accounting.getOwner() != null) {
				this.projectSpinner.setSelection(
						FileUtils.findOwnerPosition(this.projectUsers, this.accounting.getOwner()));
			}
			// Only type 0 checks rb_in; any other type leaves the radio group as the layout sets
			// it.
			if (this.accounting.getType() == 0) {
				((RadioButton) findViewById(R.id.rb_in)).setChecked(true);
			}
			if (this.accounting.getBugetItemIzxid() != null) {
				this.budgetSpinner.setSelection(
						FileUtils.findBudgetItemPosition(this.budgetItems, this.accounting.getBugetItemIzxid()));
			}
			if (this.accounting.getPhaseIzxid() != null) {
				this.phaseSpinner.setSelection(
						FileUtils.findPhasePosition(this.phases, this.accounting
								.getPhaseIzxid()));
			}
			// The stored time fills both date and time, so saving without opening the pickers
			// keeps the original timestamp.
			if (this.accounting.getCompletedAt() != null) {
				this.dateText.setText(FormatUtils.formatChineseDate(
						this.accounting.getCompletedAt()));
				this.timeText.setText(FormatUtils.formatTime(this.accounting.getCompletedAt()));
			}
			if (this.accounting.getContent() != null) {
				this.noteInput.setText(this.accounting.getContent());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation first. Declining consumes the key and stays on the form;
			// confirming finishes the activity and still passes the key to the superclass.
			if (!new BlockingConfirm()
					.confirm(this, "编辑状态尚未保存，是否确认退出？")) {
				return true;
			}
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
