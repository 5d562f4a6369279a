/*
 * Maps one row of the izx_project_room table to a Java object through ORMLite annotations. A DAO
 * built for this class can then read and write room records that point at a project by id. The
 * implicit no-argument constructor and the setters let the ORM fill an instance field by field.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_project_room")
public class IzxProjectRoom implements Serializable {
	/**
	 * Each annotation below takes its column name from these constants. Query code that uses the
	 * constants therefore stays in step with the mapping when a column is renamed.
	 */
	public static final String IS_DELETED_FN = "is_deleted";
	public static final String IZXID_FN = "izxid";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	public static final String ROOM_SIZE_FN = "room_size";
	public static final String ROOM_TYPE_FN = "room_type";
	public static final String STATUS_FN = "status";
	public static final String UPDATED_AT_FN = "updated_at";
	private static final long serialVersionUID = 1L;
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
	/**
	 * This is the primary key (id = true), so ORM update, refresh and delete find the row by this
	 * value. It must be set before those calls; a null izxid has no row to match.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	@DatabaseField(columnName = ROOM_SIZE_FN)
	private Double roomSize;
	@DatabaseField(columnName = ROOM_TYPE_FN)
	private String roomType;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public Long getIzxid() {
		return izxid;
	}

	public Long getProjectIzxid() {
		return projectIzxid;
	}

	public Double getRoomSize() {
		return roomSize;
	}

	public String getRoomType() {
		return roomType;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setRoomSize(Double roomSize) {
		this.roomSize = roomSize;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
}
