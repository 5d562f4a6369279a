/*
 * Holds one slice of a finance chart: a color, a name and an amount, with a percentage string
 * worked out against a total that all instances share.
 */
package com.jalnetor.beans;

import java.io.Serializable;
import java.text.DecimalFormat;

public class FinanceChartListItem implements Serializable {

	/**
	 * Static, so one total serves every item; setTotalValue must be called before getPercentString
	 * returns anything but "".
	 */
	private static Double totalValue;
	/**
	 * Keeps at most two decimal places, so a value that is one third of the total prints as
	 * "33.33%".
	 */
	private static DecimalFormat df = new DecimalFormat("##.##");
	
	private Long id;
	private int color;
	private String name;
	private Double value;
	private Float percent;

	public FinanceChartListItem() {
	}

	public FinanceChartListItem(int color, String name, Double value) {
		this.color = color;
		this.name = name;
		this.value = value;
	}

	public static Double getTotalValue() {
		return totalValue;
	}

	public static void setTotalValue(Double totalValue) {
		FinanceChartListItem.totalValue = totalValue;
	}

	public int getColor() {
		return color;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Float getPercent() {
		return percent;
	}

	public String getPercentString() {
		// Uses the stored value, not the negated one from getValue: value 50 with total 200 gives
		// "25%".
		return totalValue != null && value != null  ? df.format(value * 100/ totalValue) + "%" : "";
	}

	public Double getValue() {
		// Returns the stored amount with its sign flipped, so -80.0 comes back as 80.0; null stays
		// null.
		return value != null ? Double.valueOf(-1 * value) : value;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}

	public void setValue(Double value) {
		this.value = value;
	}

}
