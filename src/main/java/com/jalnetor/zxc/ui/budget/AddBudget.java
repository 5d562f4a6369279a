/*
 * Edits or creates one budget item. The price and count inputs are multiplied into an amount,
 * which is shown live and stored on the item. save checks the inputs and writes the item through
 * BudgetDao. onCreate either takes an existing IzxBuget from the intent or builds a new one from
 * the phaseId and type extras; in both cases budgetItem exists before the views and their
 * listeners are wired. Leaving by the back key or the back button asks for confirmation first.
 */
package com.jalnetor.zxc.ui.budget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.zxc.R;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.BudgetDao;

public class AddBudget extends BaseActivity {
	private EditText nameInput;
	EditText priceInput, countInput;
	/**
	 * These hold the last values parsed by updateAmount; save copies them rather than re-reading
	 * the text.
	 */
	double price;
	int count;
	IzxBuget budgetItem;
	/**
	 * A value of 1 relabels the price title; for new items this value is the type extra plus one.
	 */
	private Integer budgetType = 0;

	private Long phaseId = 0L;

	private View confirmButton, backButton;

	// Recomputes price * count and shows the resulting amount
	static void updateAmount(final AddBudget budget) {
		TextView amountView = (TextView) budget.findViewById(R.id.add_budget_total_price);
		// A blank price shows 0 and leaves price, count and the stored amount unchanged. An
		// incomplete price such as "." changes nothing.
		if (FormatUtils.isBlank(budget.priceInput.getText().toString())) {
			amountView.setText("0");
		} else {
			try {
				budget.price = Double.parseDouble(budget.priceInput.getText().toString());
			} catch (NumberFormatException e) {
				return;
			}
			// Example: price "12.5" and count "4" give an amount of 50.0, which is stored on
			// budgetItem before it is formatted for display.
			budget.count = FormatUtils.parseIntSafe(budget.countInput.getText().toString());
			Double amount = budget.price * budget.count;
			budget.budgetItem.setAmount(amount);
			amountView.setText(FormatUtils.formatThousands(amount.doubleValue()));
		}
	}

	private void initViews() {
		TextView priceTitle = (TextView) findViewById(R.id.izxtible_billing_detail_tv_summary);
		if (budgetType==1) {
			priceTitle.setText("人工:");
		}
		nameInput = (EditText) findViewById(R.id.izxtible_billing_detail_et_remark);
		backButton = findViewById(R.id.izxtible_billing_detail_ibtn_back);
		backButton.setOnClickListener(new AddBudgetBackListener(this));
		confirmButton = findViewById(R.id.izxtible_billing_detail_ibtn_confirm);
		confirmButton.setOnClickListener(new SaveBudgetListener(this));
		priceInput = (EditText) findViewById(R.id.izxtible_billing_detail_et_purpose);
		priceInput.addTextChangedListener(new AddBudgetTextWatcher(
				this));

		countInput = (EditText) findViewById(R.id.izxtible_billing_detail_et_type);
		countInput.addTextChangedListener(new AddBudgetInputWatcher(this));

		findViewById(R.id.izxtible_billing_detail_tv_remove).setOnClickListener(
				new IncrementCountListener(this));
		findViewById(R.id.izxtible_billing_detail_et_time).setOnClickListener(
				new DecrementCountListener(this));

	}

	/**
	 * Checks the name, then the price, then the count. On the first blank one it shows a toast and
	 * returns false; otherwise it returns whatever saveBudget reports. The amount is already on
	 * budgetItem, set by updateAmount.
	 */
	public final boolean save() {
		boolean hasSaved = false;
		if (FormatUtils.isBlank(nameInput.getText().toString())) {
			Toast.makeText(AddBudget.this, "请填写名称", Toast.LENGTH_SHORT).show();
		} else if (FormatUtils.isBlank(priceInput.getText().toString())) {
			Toast.makeText(AddBudget.this, "请填写单价", Toast.LENGTH_SHORT).show();
		} else if (FormatUtils.isBlank(countInput.getText().toString())) {
			Toast.makeText(AddBudget.this, "请填写数目", Toast.LENGTH_SHORT).show();
		} else {
			budgetItem.setBugetName(nameInput.getText().toString());
			budgetItem.setPrice(price);
			budgetItem.setNumber(count);
			BudgetDao dao = new BudgetDao(getHelper());
			hasSaved = dao.saveBudget(budgetItem);
		}
		return hasSaved;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_budget);
		budgetItem = (IzxBuget) this.getIntent().getSerializableExtra(
				"com.jalnetor.beans.IzxBuget");
		// No item in the intent means a new budget item is built here.
		if (budgetItem == null) {
			Bundle bn = this.getIntent().getExtras();
			if (bn != null) {
				if (bn.get("phaseId") != null) {
					phaseId = (Long) bn.get("phaseId");
				}
				if (bn.get("type") != null) {
					budgetType = (Integer) bn.get("type");
					// A type extra of 0 becomes item id 1, which is also the value that switches
					// the price label.
					budgetType += 1;
				}
			}
			budgetItem = new IzxBuget();
			budgetItem.setBugetItemIzxid(budgetType.longValue());
			budgetItem.setPhaseIzxid(phaseId);
			initViews();
		} else {
			initViews();
			// An existing item's type is read back from its item id without the shift, so it
			// matches the id stored for a new item.
			if (budgetItem.getBugetItemIzxid() != null) {
				budgetType = budgetItem.getBugetItemIzxid().intValue();
				if (budgetType==1) {
					((TextView) findViewById(R.id.izxtible_billing_detail_tv_summary))
							.setText("人工:");
				}
			}
			if (!FormatUtils.isBlank(budgetItem.getBugetName())) {
				nameInput.setText(budgetItem.getBugetName());
				nameInput.setSelection(nameInput.getText().length());
			}
			if (budgetItem.getPrice() != null) {
				priceInput.setText(budgetItem.getPrice().toString());
			}
			if (budgetItem.getNumber() != null) {
				countInput.setText(budgetItem.getNumber().toString());
			}
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean skipParent = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BlockingConfirm dialog = new BlockingConfirm();
			boolean isConfirmed = dialog.confirm(AddBudget.this,
					"编辑状态尚未保存，是否确认退出？");
			// Declining consumes the key, so the screen stays. Confirming finishes the screen and
			// still passes the key to the parent.
			if (!isConfirmed)
				return true;
			else {
				AddBudget.this.finish();
			}
		}
		skipParent = super.onKeyDown(keyCode, event);
		return skipParent;
	}

}
