/*
 * Persists a budget item's id, name and update time in the izx_buget_item table through ORMLite.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_buget_item")
public class IzxBugetItem  implements Serializable{
	private static final long serialVersionUID = 1L;
	public static final String IZXID_FN = "izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String BUGET_ITEM_NAME_FN = "buget_item_name";
	/**
	 * The primary key is set by the caller, not generated.
	 */
	@DatabaseField(id = true, columnName = IZXID_FN)
	private Long izxid;
	@DatabaseField(columnName = BUGET_ITEM_NAME_FN)
	private String bugetItemName;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	
	/**
	 * Kept for ORMLite, which builds objects from rows through a no-argument constructor.
	 */
	public IzxBugetItem() {
	}
	
	public IzxBugetItem(Long izxid, String bugetItemName, Long updatedAt) {
		super();
		this.izxid = izxid;
		this.bugetItemName = bugetItemName;
		this.updatedAt = updatedAt;
	}

	public String getBugetItemName() {
		return bugetItemName;
	}
	
	public Long getIzxid() {
		return izxid;
	}
	
	public Long getUpdatedAt() {
		return updatedAt;
	}
	
	public void setBugetItemName(String bugetItemName) {
		this.bugetItemName = bugetItemName;
	}
	
	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}
	
	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Returns only the name, so widgets that show objects through toString display the name; a
	 * null name gives null.
	 */
	@Override
	public String toString() {		
		return bugetItemName;
	}
}
