/*
 * Writes the date picked in a DatePickerDialog into AddBilling's date field as year年MM月DD日.
 */
package com.jalnetor.zxc.ui.billing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final AddBilling billing;

	DateSetListener(AddBilling billing) {
		this.billing = billing;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month is zero-based, so 1 is added. Month 2 with day 5 becomes 03月05日.
		String mm = String.valueOf(month + 1);
		if (month + 1 < 10) {
			mm = "0" + mm;
		}
		String dd = String.valueOf(day);
		if (day < 10) {
			dd = "0" + dd;
		}
		billing.dateText.setText(String.valueOf(year) + "年" + mm + "月" + dd + "日");
	}

}
