/*
 * Persists one budget line in the izx_buget table through ORMLite: name, count, unit price,
 * amount, status and creator, linked by id to a budget item, a phase, a project and a shopping
 * entry. Every field has a column, and the accessors store and return values without checks, so
 * amount is not computed from number and price here.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite creates instances through the implicit no-argument constructor, since the class declares
 * no other.
 */
@DatabaseTable(tableName = "izx_buget")
public class IzxBuget implements Serializable {
	/**
	 * The fully qualified class name, held as a string constant.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.IzxBuget";
	private static final long serialVersionUID = 1L;
	public static final String IZXID_FN = "izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String NUMBER_FN = "number";
	public static final String PRICE_FN = "price";
	public static final String AMOUNT_FN = "amount";
	public static final String BUGET_ITEM_IZXID_FN = "buget_item_izxid";
	public static final String PHASE_IZXID_FN = "phase_izxid";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	/**
	 * The constant's name differs from its column, which is shopping_izxid, so queries must use
	 * either the constant or that column name.
	 */
	public static final String RELEATED_SHOPPING_ID_FN = "shopping_izxid";
	public static final String BUGET_CREATOR_FN = "buget_creator";
	public static final String STATUS_FN = "status";
	public static final String IS_DELETED_FN = "is_deleted";
	public static final String BUGET_NAME_FN = "buget_name";
	
	/**
	 * The primary key is set by the caller, not generated, so two objects with the same izxid
	 * refer to the same row.
	 */
	@DatabaseField(id = true, columnName = IZXID_FN)
	private Long izxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	@DatabaseField(columnName = BUGET_ITEM_IZXID_FN)
	private Long bugetItemIzxid;
	@DatabaseField(columnName = PHASE_IZXID_FN)
	private Long phaseIzxid;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	/**
	 * Boxed types let number, price and amount stay null when unset.
	 */
	@DatabaseField(columnName = NUMBER_FN)
	private Integer number;
	@DatabaseField(columnName = RELEATED_SHOPPING_ID_FN)
	private Long shoppingIzxid;
	@DatabaseField(columnName = PRICE_FN)
	private Double price;
	@DatabaseField(columnName = AMOUNT_FN)
	private Double amount;
	@DatabaseField(columnName = BUGET_CREATOR_FN)
	private Long bugetCreator;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	/**
	 * An Integer flag rather than a boolean, so it can be null as well as any number.
	 */
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
	@DatabaseField(columnName = BUGET_NAME_FN)
	private String bugetName;

	public Double getAmount() {
		return amount;
	}

	public Long getBugetCreator() {
		return bugetCreator;
	}

	public Long getBugetItemIzxid() {
		return bugetItemIzxid;
	}

	public String getBugetName() {
		return bugetName;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public Long getIzxid() {
		return izxid;
	}

	public Integer getNumber() {
		return number;
	}

	public Long getPhaseIzxid() {
		return phaseIzxid;
	}

	public Double getPrice() {
		return price;
	}

	public Long getProjectIzxid() {
		return projectIzxid;
	}

	public Long getShoppingIzxid() {
		return shoppingIzxid;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setBugetCreator(Long bugetCreator) {
		this.bugetCreator = bugetCreator;
	}

	public void setBugetItemIzxid(Long bugetItemIzxid) {
		this.bugetItemIzxid = bugetItemIzxid;
	}

	public void setBugetName(String bugetName) {
		this.bugetName = bugetName;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setPhaseIzxid(Long phaseIzxid) {
		this.phaseIzxid = phaseIzxid;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setShoppingIzxid(Long shoppingIzxid) {
		this.shoppingIzxid = shoppingIzxid;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
}
