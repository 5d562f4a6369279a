// Stand-in for achartengine's CategorySeries: the values of a pie chart's slices, in order.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
	}

	/**
	 * The category is dropped; achartengine keeps it.
	 */
	public void add(String category, double value) {
		values.add(value);
	}

	public void clear() {
		values.clear();
	}

	public int getItemCount() {
		return values.size();
	}

	public double getValue(int index) {
		return values.get(index);
	}
}
