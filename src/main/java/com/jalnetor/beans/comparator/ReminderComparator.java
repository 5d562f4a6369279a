/*
 * Orders reminders by reminderTime, earliest first; a null reminder or null time on either side
 * gives 0.
 */
package com.jalnetor.beans.comparator;

import com.jalnetor.beans.ReminderListItem;

import java.util.Comparator;

public class ReminderComparator implements Comparator<ReminderListItem>{

	@Override
	public int compare(ReminderListItem reminder1, ReminderListItem reminder2) {
		int i = 0;
		if (reminder1 != null && reminder2 != null && reminder1.getReminderTime() != null && reminder2.getReminderTime() != null) {
			i = reminder1.getReminderTime().compareTo(reminder2.getReminderTime());
		}
		return i;
	}

}
