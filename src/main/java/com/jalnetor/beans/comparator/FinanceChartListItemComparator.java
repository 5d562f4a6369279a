/*
 * Orders FinanceChartListItem objects ascending by getValue(); when either item is null the pair
 * counts as equal (0).
 */
package com.jalnetor.beans.comparator;

import com.jalnetor.beans.FinanceChartListItem;

import java.util.Comparator;

public class FinanceChartListItemComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		FinanceChartListItem item1 = (FinanceChartListItem)object1;
		FinanceChartListItem item2 = (FinanceChartListItem)object2;
		int i = 0;
		if (item1 != null && item2 != null) {
			i = item1.getValue().compareTo(item2.getValue());
		}
		return i;
	}

}
