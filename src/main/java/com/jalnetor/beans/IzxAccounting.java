/*
 * Persists one accounting record in the izx_accounting table through ORMLite: amount, text,
 * status, type, owner, completion data and links by id to a project, a phase and a budget item.
 * Two display names travel with the object in memory but have no column. The getters and setters
 * only store and return values; no field is checked or derived.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_accounting")
public class IzxAccounting implements Serializable {
	/**
	 * The fully qualified class name, held as a string constant.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.IzxAccounting";

	/**
	 * Fixed version id for Java serialization; changing it makes earlier serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Column name constants, used by the field annotations below and available for queries.
	 */
	public static final String IZXID_FN = "izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String CONTENT_FN = "content";
	public static final String BUGET_ITEM_IZXID_FN = "buget_item_izxid";
	public static final String PHASE_IZXID_FN = "phase_izxid";
	public static final String AMOUNT_FN = "amount";
	public static final String COMPLETED_AT_FN = "completed_at";
	public static final String WHO_COMPLETED_FN = "who_completed";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	public static final String IS_DELETED_FN = "is_deleted";
	public static final String STATUS_FN = "status";
	public static final String TYPE_FN = "type";
	public static final String OWNER_FN = "owner";
	
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	@DatabaseField(columnName = TYPE_FN)
	private Integer type;
	@DatabaseField(columnName = OWNER_FN)
	private Long owner;
	/**
	 * The primary key is supplied by the caller, not generated, so izxid must be set before the
	 * record is saved.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	@DatabaseField(columnName = CONTENT_FN)
	private String content;
	/**
	 * Links to other records are stored as plain ids, not as ORMLite foreign objects, so loading a
	 * record does not load the linked rows.
	 */
	@DatabaseField(columnName = BUGET_ITEM_IZXID_FN)
	private Long bugetItemIzxid;
	@DatabaseField(columnName = PHASE_IZXID_FN)
	private Long phaseIzxid;
	@DatabaseField(columnName = AMOUNT_FN)
	private Double amount;
	@DatabaseField(columnName = COMPLETED_AT_FN)
	private Long completedAt;
	@DatabaseField(columnName = WHO_COMPLETED_FN)
	private Long whoCompleted;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	/**
	 * Held as an Integer rather than a boolean, so it can be null as well as any number.
	 */
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;

	/**
	 * These fields have no DatabaseField annotation, so they are never written to or read from the
	 * table; they must be filled through their setters after loading.
	 */
	private String phaseName;
	private String budgetItemName;

	public Double getAmount() {
		return amount;
	}

	public String getBudgetItemName() {
		return budgetItemName;
	}

	public Long getBugetItemIzxid() {
		return bugetItemIzxid;
	}

	public Long getCompletedAt() {
		return completedAt;
	}

	public String getContent() {
		return content;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public Long getIzxid() {
		return izxid;
	}

	public Long getOwner() {
		return owner;
	}

	public Long getPhaseIzxid() {
		return phaseIzxid;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public Long getProjectIzxid() {
		return projectIzxid;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getType() {
		return type;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public Long getWhoCompleted() {
		return whoCompleted;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setBudgetItemName(String budgetItemName) {
		this.budgetItemName = budgetItemName;
	}

	public void setBugetItemIzxid(Long bugetItemIzxid) {
		this.bugetItemIzxid = bugetItemIzxid;
	}

	public void setCompletedAt(Long completedAt) {
		this.completedAt = completedAt;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setOwner(Long owner) {
		this.owner = owner;
	}

	public void setPhaseIzxid(Long phaseIzxid) {
		this.phaseIzxid = phaseIzxid;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setWhoCompleted(Long whoCompleted) {
		this.whoCompleted = whoCompleted;
	}

}
