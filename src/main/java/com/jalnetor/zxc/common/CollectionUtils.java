/*
 * Static helpers that copy any collection into a new ArrayList and format a timestamp to minute
 * precision.
 */
package com.jalnetor.zxc.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class CollectionUtils {
	private static final SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * The timestamp is unboxed, so a null argument throws NullPointerException.
	 */
	public static String formatDateTime(Long timestamp) {
		Date d = new Date(timestamp);
		return SHORT_DATE_TIME_FORMAT.format(d);
	}

	/**将集合转成列表*/
	public static <T> List<T> toList(Collection<T> collection) {
		List<T> list = new ArrayList<T>();
		// A null or empty collection yields a fresh empty list rather than null; otherwise
		// elements keep the collection's toArray order.
		if(collection == null || collection.size() <= 0)
			return list;

		Object[] values = collection.toArray();
		for (int i = 0; i < values.length; i++) {
			T info = (T)values[i];
			list.add(info);
		}
		return list;
	}
}
