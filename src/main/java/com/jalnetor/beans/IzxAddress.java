/*
 * ORMLite entity for the izx_address table. Each row has a string id as its key, a short name and
 * a full name. The *_FN constants name the columns for use in queries.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 城市地址对象
@DatabaseTable(tableName = "izx_address")
public class IzxAddress implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String ID_FN = "id";
	public static final String NAME_FN = "name";
	public static final String FULL_NAME_FN = "full_name";

	/**
	 * id = true makes this column the primary key that ORMLite uses for lookups and updates.
	 */
	@DatabaseField(columnName = ID_FN, id = true)
	private String id;
	@DatabaseField(columnName = NAME_FN)
	private String name;
	@DatabaseField(columnName = FULL_NAME_FN)
	private String fullName;

	/**
	 * ORMLite needs a no-argument constructor to build the objects it reads from rows.
	 */
	public IzxAddress() {

	}

	public IzxAddress(String id, String name, String fullName) {
		this.id = id;
		this.name = name;
		this.fullName = fullName;
	}

	public String getName() {
		return name;
	}

	public String getFullName() {
		return fullName;
	}
}
