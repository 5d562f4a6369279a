/*
 * Holds a budget category's planned amount and its spending, and reports how much of the budget is
 * used as a whole percentage.
 */
package com.jalnetor.beans;

public class BudgetListItem {
	private Long typeId;
	private String ItemTitle;
	private double budget;
	private double out;
	private Integer budgetType;


	public BudgetListItem() {
	}

	/**
	 * Budget and out stay at 0.0 here, so getFinishPercent returns 0 until setBudget is given a
	 * positive value.
	 */
	public BudgetListItem(Long typeId, String itemTitle, Integer budgetType) {
		ItemTitle = itemTitle;
		this.typeId = typeId;
		this.budgetType = budgetType;
	}

	public double getBudget() {
		return budget;
	}

	public Integer getBudgetType() {
		return budgetType;
	}

	public int getFinishPercent() {
		// Truncates toward zero and is not capped: out 150 with budget 200 gives 75, and out 250
		// gives 125. A budget of zero or less returns 0 and never divides by it.
		return budget > 0 ? (int) (out * 100 / budget) : 0;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public double getOut() {
		return out;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setBudget(double budget) {
		this.budget = budget;
	}

	public void setBudgetType(Integer budgetType) {
		this.budgetType = budgetType;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public void setOut(double out) {
		this.out = out;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

}
