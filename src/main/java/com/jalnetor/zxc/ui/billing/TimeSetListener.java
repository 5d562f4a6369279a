/*
 * Writes the time picked in a TimePickerDialog into AddBilling's time field as HH:mm.
 */
package com.jalnetor.zxc.ui.billing;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final AddBilling billing;

	TimeSetListener(AddBilling billing) {
		this.billing = billing;
	}

	/**
	 * Hour and minute are zero-padded to two digits, so 9:05 shows as 09:05.
	 */
	@Override
	public final void onTimeSet(TimePicker view, int hour, int minute) {
		// The picker reports the hour of day from 0 to 23, so 14:30 is written unchanged and 0:07
		// becomes 00:07.
		String hh = String.valueOf(hour);
		if (hour < 10) {
			hh = "0" + hh;
		}
		String mm = String.valueOf(minute);
		if (minute < 10) {
			mm = "0" + mm;
		}
		billing.timeText.setText(hh + ":" + mm);
	}

}
