/*
 * Maps an object, known by its id and a type code, to a row of the edit_map table through ORMLite,
 * along with a locked flag. The public constants hold the column names for use in queries.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "edit_map")
public class EditMap {
	public static final String BEAN_TYPE_FN = "bean_type";
	public static final String IZXID_FN = "izxid";
	public static final String ID_FN = "id";
	public static final String IS_LOCKED_FN = "is_locked";
	/**
	 * The database generates this on insert, so it stays null on a new object until the object is
	 * saved.
	 */
	@DatabaseField(columnName = EditMap.ID_FN, generatedId = true)
	private Long mapId;
	@DatabaseField(columnName = EditMap.IZXID_FN)
	private Long beanId;
	@DatabaseField(columnName = BEAN_TYPE_FN)
	private Integer beanType;
	/**
	 * Defaults to false; the two-argument constructor does not set it.
	 */
	@DatabaseField(columnName = IS_LOCKED_FN)
	private boolean isLocked;

	/**
	 * ORMLite builds rows through a no-argument constructor, so this one must stay.
	 */
	public EditMap() {
		super();
	}
	
	public EditMap(Long beanId, Integer beanType) {
		super();
		this.beanId = beanId;
		this.beanType = beanType;
	}

	public Long getBeanId() {
		return beanId;
	}

	public Integer getBeanType() {
		return beanType;
	}

	public Long getMapId() {
		return mapId;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setBeanId(Long beanId) {
		this.beanId = beanId;
	}

	public void setBeanType(Integer beanType) {
		this.beanType = beanType;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setMapId(Long mapId) {
		this.mapId = mapId;
	}
	

}
