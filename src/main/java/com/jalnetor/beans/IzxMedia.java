/*
 * Maps one media file row of the izx_media table to a Serializable object through ORMLite, keyed
 * by izxid. Each column-name constant feeds exactly one @DatabaseField. The row keeps the display
 * name and size, the type and status, a deleted flag, a localized flag and the owning project. It
 * also holds two name/path pairs, one for the remote copy and one for the local copy, plus a flag
 * for whether the remote copy exists. Some getters return primitive int while their fields are
 * Integer, so reading them needs the field to be set first.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 文件对象
@DatabaseTable(tableName = "izx_media")
public class IzxMedia implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String IZXID_FN = "izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String STATUS_FN = "status";
	public static final String IS_DELETED_FN = "is_deleted";
	public static final String TYPE_FN = "type";
	public static final String IS_LOCALIZED_FN = "is_localized";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	public static final String DISPLAY_NAME_FN = "display_name";
	public static final String SIZE_FN = "size";
	public static final String IS_REMOTE_EXIST_FN = "is_remote_exist";
	public static final String REMOTE_STORED_NAME_FN = "remote_stored_name";
	public static final String REMOTE_STORED_PATH_FN = "remote_stored_path";
	public static final String LOCAL_STORED_NAME_FN = "local_stored_name";
	public static final String LOCAL_STORED_PATH_FN = "local_stored_path";
	
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;  // 1：已删除; 0 未删除
	@DatabaseField(columnName = TYPE_FN)
	private Integer type;
	@DatabaseField(columnName = IS_LOCALIZED_FN)
	private Integer isLocalized;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	@DatabaseField(columnName = DISPLAY_NAME_FN)
	private String displayName;
	@DatabaseField(columnName = SIZE_FN)
	private Long size;
	/**
	 * defaultValue "0" gives this column a default of 0 in ORMLite's table definition. It is the
	 * only field in the class with a declared default.
	 */
	@DatabaseField(columnName = IS_REMOTE_EXIST_FN, defaultValue = "0")
	private Integer isRemoteExist;
	@DatabaseField(columnName = REMOTE_STORED_NAME_FN)
	private String remoteStoredName;
	@DatabaseField(columnName = REMOTE_STORED_PATH_FN)
	private String remoteStoredPath;
	@DatabaseField(columnName = LOCAL_STORED_NAME_FN)
	private String localStoredName;
	@DatabaseField(columnName = LOCAL_STORED_PATH_FN)
	private String localStoredPath;

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * getIsDeleted, getIsLocalized and getStatus auto-unbox an Integer to int. Calling one while
	 * its field is still null throws NullPointerException. For example, a fresh new
	 * IzxMedia().getStatus() throws, while getType() on the same object returns null.
	 */
	public int getIsDeleted() {
		return isDeleted;
	}

	public int getIsLocalized() {
		return isLocalized;
	}

	public Integer getIsRemoteExist() {
		return isRemoteExist;
	}

	public Long getIzxid() {
		return izxid;
	}

	public String getLocalStoredName() {
		return localStoredName;
	}

	public String getLocalStoredPath() {
		return localStoredPath;
	}

	public Long getProjectIzxid() {
		return projectIzxid;
	}

	public String getRemoteStoredName() {
		return remoteStoredName;
	}

	public String getRemoteStoredPath() {
		return remoteStoredPath;
	}

	public Long getSize() {
		return size;
	}

	public int getStatus() {
		return status;
	}

	public Integer getType() {
		return type;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIsLocalized(Integer isLocalized) {
		this.isLocalized = isLocalized;
	}

	public void setIsRemoteExist(Integer isRemoteExist) {
		this.isRemoteExist = isRemoteExist;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setLocalStoredName(String localStoredName) {
		this.localStoredName = localStoredName;
	}

	public void setLocalStoredPath(String localStoredPath) {
		this.localStoredPath = localStoredPath;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setRemoteStoredName(String remoteStoredName) {
		this.remoteStoredName = remoteStoredName;
	}

	public void setRemoteStoredPath(String remoteStoredPath) {
		this.remoteStoredPath = remoteStoredPath;
	}

	/**
	 * The parameter is called fileSize, but it sets the size field, which is stored in the "size"
	 * column.
	 */
	public void setSize(Long fileSize) {
		this.size = fileSize;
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
}
