/*
 * Orders BillingListItem objects by the year and month parsed from their titles, newest first, as
 * a raw Comparator.
 */
package com.jalnetor.beans.comparator;

import com.jalnetor.beans.BillingListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class BillingListItemComparator implements Comparator {

	/**
	 * Titles must match this pattern exactly, four-digit year then two-digit month with these
	 * characters, or parsing fails.
	 */
	private static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy年MM月");
	
	@Override
	public int compare(Object object1, Object object2) {
		BillingListItem item1 = (BillingListItem)object1;
		BillingListItem item2 = (BillingListItem)object2;
		// Stays 0 when either item is null, so null items count as equal to anything.
		int result = 0;
		if (item1 != null && item2 != null) {
			// A title that fails to parse swallows the ParseException and leaves result at 0,
			// which the negation keeps at 0, so the pair counts as equal.
			try {
				result = yearMonthFormat.parse(item1.getItemTitle()).compareTo(yearMonthFormat.parse(item2.getItemTitle()));
			} catch (ParseException e) {
				
			}
			// newest month first
			result *= -1;
		}
		return result;
	}

}
