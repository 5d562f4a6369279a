/*
 * Shows the records behind one summary item (a month, phase or budget item) with its title,
 * balance, income and expense. onCreate reads the item from the intent and calls runTask.
 * runInBackground picks a query by the item's type and re-sums its totals, and handleMessage binds
 * the records and totals to the views. A saved edit, which comes back as RESULT_OK, and a
 * confirmed delete both clear the sync flags and run the same task again to refresh the page.
 * selectedAccounting is package-visible and holds the record that the edit and delete options act
 * on.
 */
package com.jalnetor.zxc.ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.beans.BillingListItem;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.AccountingAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.account.ui.PopupActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

import java.util.List;

/**
 * 账务详情页面
 * 
 * @see com.jalnetor.zxc.adapter.AccountingAdapter
 */
public class BillingDetail extends PopupActivity {
	private List<IzxAccounting> records;
	private AccountingDao dbHelper;
	private ListView listView;
	private TextView titleView;
	private TextView balanceView;
	private TextView incomeView;
	private TextView expenseView;

	private BillingListItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billingdetail_main);
		anchorId = R.id.Billing_DetailLayout;
		Intent intent = getIntent();
		// The extra key must match the one BillingItemSelectListener writes. If the extra is
		// missing, item stays null and runInBackground returns "error".
		item = (BillingListItem) intent.getSerializableExtra("com.jalnetor.beans.BillingListItem");
		dbHelper = new AccountingDao(getHelper());
		listView = (ListView) findViewById(R.id.Billing_DetailList);
		titleView = (TextView) findViewById(R.id.BillingDetailTitle);
		balanceView = (TextView) findViewById(R.id.BillingDetailBalance);
		incomeView = (TextView) findViewById(R.id.BillingDetailIncome);
		expenseView = (TextView) findViewById(R.id.BillingDetailExpense);
		findViewById(R.id.BillingDetailFinish).setOnClickListener(
				new BillingDetailFinishListener(this));
		// runInBackground reads the item field, not its params, so the argument passed here is not
		// what selects the query.
		runTask(item);
	}

	@Override
	public final Object runInBackground(Object... params) {
		String result = "error";
		if (item == null) {
			return result;
		}
		// Type 1 queries by month using the item's title, type 2 by phase id and type 3 by budget
		// item id. Any other type runs no query, so records keeps its previous value, which is
		// null on the first load.
		if (item.getType() == 1) {
			records = dbHelper.queryByMonth(item.getItemTitle());
		} else if (item.getType() == 2) {
			records = dbHelper.queryByPhase(item.getId());
		} else if (item.getType() == 3) {
			records = dbHelper.queryByBudgetItem(item.getId());
		}
		if (records != null) {
			// Totals are zeroed before summing so a reload after an edit or delete does not add
			// onto the old figures. An empty result gives zero totals.
			item.setIncome(0d);
			item.setOut(0d);
			for (int i = 0; i < records.size(); i++) {
				// Type 0 counts as income and every other type as expense. For example, amounts
				// 100 (type 0), 30 and 20 (type 1) give income 100 and out 50.
				if (records.get(i).getType() == 0) {
					item.setIncome(item.getIncome() + records.get(i).getAmount());
				} else {
					item.setOut(item.getOut() + records.get(i).getAmount());
				}
			}
		}
		// Success is returned even when no query ran.
		result = "success";
		return result;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK, which SaveResultListener sets after a save, triggers the reload. Leaving
        // the editor any other way keeps the current list and totals.
        if (resultCode == RESULT_OK) {
            ZXApplication app = (ZXApplication) getApplication();
            app.setBillingSynced(false);  //设置账务未同步
            app.setDiarySynced(false);  //设置日志未同步
            app.isPaused = true;
            runTask(item);
        }
    }

	@Override
	public final void handleMessage(Object params) {
		if (params.toString() == "success") {
			// A new adapter is built on every reload, and the click callback is attached again
			// each time.
			AccountingAdapter adapter = new AccountingAdapter(BillingDetail.this, records);
			adapter.setListener(new BillingDetailCallback(this));
			listView.setAdapter(adapter);
			if (item != null) {
				titleView.setText(item.getItemTitle());
				// The balance is shown as the item carries it; it is not recomputed from the
				// records summed above.
				balanceView.setText(FormatUtils.formatThousands(item.getYue()));
				incomeView.setText(FormatUtils.formatThousands(item.getIncome()));
				expenseView.setText(FormatUtils.formatThousands(item.getOut()));
			}
		}
	}
	
	IzxAccounting selectedAccounting;
	
    @Override
	public final void onOptionSelected(int itemId) {
    	// Sends the record as a serializable extra to AddBilling with request code 0, so the saved
    	// result reaches onActivityResult above.
    	if (itemId == 0) {  //编辑
            Intent intent = new Intent(BillingDetail.this, AddBilling.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.jalnetor.beans.IzxAccounting", selectedAccounting);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
	    } else if (itemId == 1) {  //删除
            BlockingConfirm dialog = new BlockingConfirm();
    		// confirm blocks until the user answers. With no selected record nothing is deleted.
    		if (dialog.confirm(this, "确定要删除此记录？") && selectedAccounting != null) {
    			// The delete is a soft delete: the record is flagged with 1 and saved again, not
    			// removed.
    			selectedAccounting.setIsDeleted(1);
    			dbHelper.save(selectedAccounting);
    			// The selection is cleared so that a later delete cannot act on this record again.
    			selectedAccounting = null;
    			ZXApplication app = (ZXApplication) getApplication();
                app.setBillingSynced(false);  //设置账务未同步
                app.setDiarySynced(false);  //设置日志未同步
                app.isPaused = true;
    			runTask(item);
    		}
	    }
    }
	
}
