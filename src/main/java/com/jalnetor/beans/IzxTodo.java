package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_todo")
public class IzxTodo implements Serializable {
	public static final String COMPLETED_AT_FN  = "completed_at";
	public static final String CREATE_TIME_FN = "create_time";
	public static final String IMAGES_FN  = "images";
	public static final String IS_COMPLETED_FN  = "is_completed";
	public static final String IS_DELETED_FN  = "is_deleted";
	public static final String IS_SHOWED_FN  = "is_showed";
	public static final String IZXID_FN  = "izxid";
	public static final String MODIFY_TIME_FN = "modify_time";
	public static final String NOTIFY_TIME_FN = "notify_time";
	public static final String PROJECT_IZXID_FN  = "project_izxid";
	public static final String STATUS_FN  = "status";
	public static final String TASK_IZXID_FN  = "task_izxid";
	public static final String TODO_CONTENT_FN  = "todo_content";
	public static final String TODO_CREATOR_FN  = "todo_creator";
	public static final String TODO_OWNER_FN  = "todo_owner";
	public static final String UPDATED_AT_FN  = "updated_at";
	public static final String WHO_COMPLETED_FN = "who_completed";
	private static final long serialVersionUID = 1L;
	/**
	 * This holds the class's qualified name as a plain string literal and does not follow the
	 * class if it moves.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.IzxTodo";
	@DatabaseField(columnName = COMPLETED_AT_FN)
	private Long completedAt;
	/**
	 * createTime, modifyTime, notifyTime and updatedAt are plain Long columns with no unit or
	 * default fixed here. They stay null until a caller sets them.
	 */
	@DatabaseField(columnName = CREATE_TIME_FN)
	private Long createTime;
	@DatabaseField(columnName = IMAGES_FN)
	private String images;
	@DatabaseField(columnName = IS_COMPLETED_FN)
	private Integer isCompleted;
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
	/**
	 * This is boxed here, unlike the primitive in the shopping bean, so code that copies one into
	 * the other must handle null.
	 */
	@DatabaseField(columnName = IS_SHOWED_FN)
	private Integer isShowed;
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = MODIFY_TIME_FN)
	private Long modifyTime;
	@DatabaseField(columnName = NOTIFY_TIME_FN)
	private Long notifyTime;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	@DatabaseField(columnName = TASK_IZXID_FN)
	private Long taskIzxid;
	@DatabaseField(columnName = TODO_CONTENT_FN)
	private String todoContent;
	@DatabaseField(columnName = TODO_CREATOR_FN)
	private Long todoCreator;
	@DatabaseField(columnName = TODO_OWNER_FN)
	private Long todoOwner;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	@DatabaseField(columnName = WHO_COMPLETED_FN)
	private Long whoCompleted;
	
	public Long getCompletedAt() {
		return completedAt;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public String getImages() {
		return images;
	}
	public Integer getIsCompleted() {
		return isCompleted;
	}
	public Integer getIsDeleted() {
		return isDeleted;
	}
	public Integer getIsShowed() {
		return isShowed;
	}
	public Long getIzxid() {
		return izxid;
	}
	public Long getModifyTime() {
		return modifyTime;
	}
	public Long getNotifyTime() {
		return notifyTime;
	}
	public Long getProjectIzxid() {
		return projectIzxid;
	}
	public Integer getStatus() {
		return status;
	}
	public Long getTaskIzxid() {
		return taskIzxid;
	}
	public String getTodoContent() {
		return todoContent;
	}
	public Long getTodoCreator() {
		return todoCreator;
	}
	public Long getTodoOwner() {
		return todoOwner;
	}
	public Long getUpdatedAt() {
		return updatedAt;
	}
	public Long getWhoCompleted() {
		return whoCompleted;
	}
	public void setCompletedAt(Long completedAt) {
		this.completedAt = completedAt;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setIsCompleted(Integer isCompleted) {
		this.isCompleted = isCompleted;
	}
	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
	public void setIsShowed(Integer isShowed) {
		this.isShowed = isShowed;
	}
	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}
	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setNotifyTime(Long notifyTime) {
		this.notifyTime = notifyTime;
	}
	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTaskIzxid(Long taskIzxid) {
		this.taskIzxid = taskIzxid;
	}
	public void setTodoContent(String todoContent) {
		this.todoContent = todoContent;
	}

	public void setTodoCreator(Long todoCreator) {
		this.todoCreator = todoCreator;
	}

	public void setTodoOwner(Long todoOwner) {
		this.todoOwner = todoOwner;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setWhoCompleted(Long whoCompleted) {
		this.whoCompleted = whoCompleted;
	}
}
