/*
 * Holds one row of a billing list: an id, a title, a type code and the income and out amounts,
 * with a balance worked out from the two amounts when it is read.
 */
package com.jalnetor.beans;

import java.io.Serializable;

public class BillingListItem implements Serializable{
	/**
	 * The fully qualified class name, held as a string constant.
	 */
	public static final String sec = "com.jalnetor.beans.BillingListItem";

	private Long id;
	private Double income;
	private Double out;
	private Integer type;
	private Double yue;
	private String ItemTitle;

	public Long getId() {
		return id;
	}

	public Double getIncome() {
		return income;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public Double getOut() {
		return out;
	}

	public Integer getType() {
		return type;
	}

	public Double getYue() {
		// The balance comes from the two amounts, not from the stored field: income 500.0 and out
		// 120.5 give 379.5, and a null in either amount gives 0.0.
		if(income != null && out != null)
			return income.doubleValue() - out.doubleValue();
		return 0D;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIncome(Double income) {
		this.income = income;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public void setOut(Double out) {
		this.out = out;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setYue(Double yue) {
		this.yue = yue;
	}


}
