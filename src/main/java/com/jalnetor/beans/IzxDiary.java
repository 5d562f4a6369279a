/*
 * Maps one diary row of the izx_diary table to a Serializable object through ORMLite, keyed by
 * izxId. Each column-name constant feeds exactly one @DatabaseField, except SER_KEY, which names
 * no column. The fields cover a deleted flag, status, update and completion times, the creator,
 * the owning project, the name and content, and three string fields for images, sounds and
 * attachments. The accessors copy values with no checks.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 日志对象
@DatabaseTable(tableName = "izx_diary")
public class IzxDiary implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * SER_KEY is not a column name. It is a fixed string key that no field in this class uses.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.diary";
	
	public static final String IZXID_FN = "izxid";
	public static final String IS_DELETED_FN = "is_deleted";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String STATUS_FN = "status";
	public static final String COMPLETED_AT_FN = "completed_at";
	public static final String DIARY_CREATOR_FN = "diary_creator";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	public static final String DIARY_NAME_FN = "diary_name";
	public static final String DIARY_CONTENT_FN = "diary_content";
	public static final String IMAGES_FN = "images";
	public static final String SOUNDS_FN = "sounds";
	public static final String ATTACHMENTS_FN = "attachments"; 
	
	/**
	 * The field is spelled izxId here, while IzxClientSetting spells it izxid. Both map to the
	 * same column name, "izxid", through the constant.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxId;
	/**
	 * isDeleted is stored as an Integer rather than a boolean, so it reads null until something
	 * sets it.
	 */
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updateAt;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	@DatabaseField(columnName = COMPLETED_AT_FN)
	private Long completedAt;
	@DatabaseField(columnName = DIARY_CREATOR_FN)
	private Long diaryCreator;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxId;
	@DatabaseField(columnName = DIARY_NAME_FN)
	private String diaryName;
	@DatabaseField(columnName = DIARY_CONTENT_FN)
	private String diaryContent;
	/**
	 * Images, sounds and attachments are each one string column. This class neither splits nor
	 * parses them, so their format is set wherever they are written.
	 */
	@DatabaseField(columnName = IMAGES_FN)
	private String images;
	@DatabaseField(columnName = SOUNDS_FN)
	private String sounds;
	@DatabaseField(columnName = ATTACHMENTS_FN)
	private String attachments;

	/**
	 * These are plain accessors, and ORMLite maps the fields directly, not through these methods.
	 */
	public String getAttachments() {
		return attachments;
	}

	public Long getCompletedAt() {
		return completedAt;
	}

	public String getDiaryContent() {
		return diaryContent;
	}

	public Long getDiaryCreator() {
		return diaryCreator;
	}

	public String getDiaryName() {
		return diaryName;
	}

	public String getImages() {
		return images;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public Long getIzxId() {
		return izxId;
	}

	public Long getProjectIzxId() {
		return projectIzxId;
	}

	public String getSounds() {
		return sounds;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getUpdateAt() {
		return updateAt;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public void setCompletedAt(Long completedAt) {
		this.completedAt = completedAt;
	}

	public void setDiaryContent(String diaryContent) {
		this.diaryContent = diaryContent;
	}

	public void setDiaryCreator(Long diaryCreator) {
		this.diaryCreator = diaryCreator;
	}

	public void setDiaryName(String diaryName) {
		this.diaryName = diaryName;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIzxId(Long izxId) {
		this.izxId = izxId;
	}

	public void setProjectIzxId(Long projectIzxId) {
		this.projectIzxId = projectIzxId;
	}

	public void setSounds(String sounds) {
		this.sounds = sounds;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdateAt(Long updateAt) {
		this.updateAt = updateAt;
	}	
}
