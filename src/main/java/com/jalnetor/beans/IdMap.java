/*
 * Stores one id and a modified flag for each bean type code in the id_map table, through ORMLite.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "id_map")
public class IdMap {
	/**
	 * ID_FN names the bean_type column, which is the primary key, so the table holds at most one
	 * row per type.
	 */
	public static final String ID_FN = "bean_type";
	public static final String IZXID_FN = "izxid";
	public static final String MODIFIED_FN = "modified";
	/**
	 * Not generated, so the caller must set beanType before saving.
	 */
	@DatabaseField(id = true, columnName = ID_FN)
	private Integer beanType;
	@DatabaseField(columnName = IZXID_FN)
	private Long beanId;
	@DatabaseField(columnName = MODIFIED_FN)
	private boolean modified;
	
	/**
	 * ORMLite needs this constructor to build objects from rows read out of the table.
	 */
	public IdMap() {
		super();
	}
	

	public IdMap(Integer beanType, Long beanId, boolean modified) {
		super();
		this.beanType = beanType;
		this.beanId = beanId;
		this.modified = modified;
	}


	public Long getBeanId() {
		return beanId;
	}
	public Integer getBeanType() {
		return beanType;
	}
	public boolean isModified() {
		return modified;
	}
	public void setBeanId(Long beanId) {
		this.beanId = beanId;
	}
	public void setBeanType(Integer beanType) {
		this.beanType = beanType;
	}
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	
}
