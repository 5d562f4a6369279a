/*
 * Shows a fired shopping reminder. onCreate reads the item from the DATA extra, marks it shown and
 * saves it at once, then fills the date, name, buyer, price, quantity, total and description
 * fields. addBilling turns the same item into a type-1 IzxAccounting and opens AddBilling with it.
 * Without DATA, the fields keep their layout text, shopping is null and addBilling does nothing.
 */
package com.jalnetor.zxc.ui.receiver;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ui.billing.AddBilling;

import android.content.Intent;

public class ShoppingReminder extends BaseActivity{
	private View confirmButton;
	private View cancelButton;
	private View closeButton;
	/**
	 * Null when the intent carried no DATA extra; addBilling checks for this.
	 */
	IzxShopping shopping;

	// open the billing screen pre-filled from the reminded shopping item
	void addBilling() {
		if (shopping != null) {
			IzxAccounting accounting = new IzxAccounting();
			accounting.setType(1);
			accounting.setAmount(shopping.getAmount());
			// Amount and content are copied straight from the item, and the owner is mapped from
			// whoCompleted only when it is non-null.
			accounting.setContent(shopping.getShoppingName());
			// whoCompleted is a user id, and a bill's owner is a project-user id
			if (shopping.getWhoCompleted() != null)
				accounting.setOwner(new ProjectRepository(getHelper()).getProjectUserId(shopping.getWhoCompleted()));
			// The accounting travels as a serializable extra under its class-name key.
			Intent billingIntent = new Intent(this, AddBilling.class);
			Bundle extras = new Bundle();
			extras.putSerializable("com.jalnetor.beans.IzxAccounting", accounting);
			billingIntent.putExtras(extras);
			startActivity(billingIntent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_reminder);
		Intent intent = getIntent();
		if(intent.getSerializableExtra("DATA") != null){
			// The extra must hold an IzxShopping, or the cast throws.
			shopping = (IzxShopping)intent.getSerializableExtra("DATA");
			System.out.println("create ShoppingReminder izxShopping.getShoppingName()="+shopping.getShoppingName());
			// The item is marked shown and saved before any view is filled, so it stays shown even
			// if a later lookup fails.
			shopping.setIsShowed(1);
			ShoppingDao shoppingDao = new ShoppingDao(getHelper());
			shoppingDao.saveShopping(shopping);
			((TextView)findViewById(R.id.shopping_reminder_date)).setText(FormatUtils.formatChineseMonthDayTime(shopping.getNotifyTime()));
			((TextView)findViewById(R.id.shopping_reminder_name)).setText(shopping.getShoppingName());
			// The repository resolves the shopping owner to a user name for the buyer field.
			ProjectRepository repository = new ProjectRepository(getHelper());
			((TextView)findViewById(R.id.shopping_reminder_name_buyer)).setText(repository.getUserName(shopping.getShoppingOwner()));
			((TextView)findViewById(R.id.shopping_reminder_unit_price)).setText(FormatUtils.formatDecimal(shopping.getPrice()));
			((TextView)findViewById(R.id.shopping_reminder_weight)).setText(FormatUtils.toStringOrEmpty(shopping.getNumber()));
			((TextView)findViewById(R.id.shopping_reminder_total_amount)).setText(FormatUtils.formatDecimal(shopping.getAmount()));
			((TextView)findViewById(R.id.shopping_reminder_description)).setText(shopping.getDescription());
			
		}else{
			shopping = null;
		}
		// The buttons are wired in both branches, so their listeners run even when shopping is
		// null.
		confirmButton = findViewById(R.id.shopping_reminder_done);
		confirmButton.setOnClickListener(new ShoppingDoneListener(this));
		closeButton = findViewById(R.id.shopping_reminder_close);
		closeButton.setOnClickListener(new ShoppingCloseListener(this));
		
		// The field named cancelButton holds the add-bill view, paired with
		// ShoppingCancelListener.
		cancelButton = findViewById(R.id.shopping_reminder_add_bill);
		cancelButton.setOnClickListener(new ShoppingCancelListener(this));
	}
}
