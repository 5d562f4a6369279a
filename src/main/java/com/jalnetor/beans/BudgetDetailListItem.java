/*
 * Carries one budget detail line for display: id, subject, count, unit price and amount, plus two
 * flags for shopping state. Values are only stored and returned, so amount is not computed from
 * number and price here.
 */
package com.jalnetor.beans;

public class BudgetDetailListItem {
	private Long id;
	private Integer number;
	private Double price;
	private Double amount;
	private String subject;

	/**
	 * Both flags are primitives, so a new item starts with them false until they are set.
	 */
	private boolean shoppingFinished;
	private boolean inShoppingList;

	public Double getAmount() {
		return amount;
	}

	public Long getId() {
		return id;
	}

	public Integer getNumber() {
		return number;
	}

	public Double getPrice() {
		return price;
	}

	public String getSubject() {
		return subject;
	}

	public boolean isInShoppingList() {
		return inShoppingList;
	}

	public boolean isShoppingFinished() {
		return shoppingFinished;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInShoppingList(boolean inShoppingList) {
		this.inShoppingList = inShoppingList;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setShoppingFinished(boolean shoppingFinished) {
		this.shoppingFinished = shoppingFinished;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}


}
