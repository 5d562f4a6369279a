/*
 * Date-and-time picker screen for a reminder. It reads an optional "init" date-time string and a
 * "showCancel" flag from its intent, and shows a date and a time in two text views. Tapping either
 * view opens the platform date or time dialog. The initial display and both dialogs start from the
 * parsed init value, falling back to the current time when it is blank or does not parse. The
 * remove link is shown only when an init value exists and showCancel is true.
 */
package com.jalnetor.zxc.ui.todo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;

import java.util.Calendar;
import java.util.Date;

public class Reminder extends Activity {
    // Opens a date picker preset to the initial value, or to now
    static void showDatePicker(Reminder reminder) {
        Calendar calendar = Calendar.getInstance();
        if (!FormatUtils.isBlank(reminder.initialValue)) {
            // The preset is recomputed from initialValue on each call, not from the text views, so
            // an earlier pick carries over only if initialValue has changed.
            Date date = FormatUtils.parseDateTime(reminder.initialValue);
            if (date != null)
                calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
        // unchanged; March is 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(reminder, new ReminderDateSetListener(reminder), year, month, day).show();
    }

    // Opens a time picker preset to the initial value, or to now
    static void showTimePicker(Reminder reminder) {
        Calendar calendar = Calendar.getInstance();
        if (!FormatUtils.isBlank(reminder.initialValue)) {
            Date date = FormatUtils.parseDateTime(reminder.initialValue);
            if (date != null)
                calendar.setTime(date);
        }
        // The final false makes the dialog use 12-hour display.
        new TimePickerDialog(reminder, new ReminderTimeSetListener(reminder), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reminder);
        initialValue = getIntent().getStringExtra("init");
        // Defaults to true when the caller leaves the extra out, as ReminderClickListener does.
        showCancel = getIntent().getBooleanExtra("showCancel", true);

        dateText = (TextView)findViewById(R.id.reminder_date);
        timeText = (TextView)findViewById(R.id.reminder_time);
        removeButton = (TextView)findViewById(R.id.remove_reminder);
        removeButton.setOnClickListener(new ClearReminderClickListener(this));
        Calendar calendar = Calendar.getInstance();
        if (!FormatUtils.isBlank(initialValue)) {
            Date date = FormatUtils.parseDateTime(initialValue);
            if (date != null)
                calendar.setTime(date);
        }
        if (!FormatUtils.isBlank(initialValue) && showCancel)
            removeButton.setVisibility(View.VISIBLE);
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        // Both labels format the same instant, so with no usable init value they show the current
        // date and time.
        dateText.setText(FormatUtils.formatDate(Long.valueOf(calendar.getTimeInMillis())));
        timeText.setText(FormatUtils.formatTime(Long.valueOf(calendar.getTimeInMillis())));
        dateText.setOnClickListener(new ReminderDateClickListener(this));
        timeText.setOnClickListener(new ReminderTimeClickListener(this));
        cancelButton = findViewById(R.id.reminder_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton = findViewById(R.id.reminder_confirm);
        confirmButton.setOnClickListener(new ReminderConfirmListener(this));
    }

    /**
     * The raw "init" extra, read again by both pickers each time one opens.
     */
    String initialValue;
    TextView dateText;
    TextView timeText;
    private TextView removeButton;
    private View cancelButton;
    private View confirmButton;
    private boolean showCancel = true;
}
