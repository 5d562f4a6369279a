package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_task")
public class IzxTask implements Serializable {
	public static final String COMPLETED_AT_FN  = "completed_at";
	public static final String FROM_FN  = "from";
	public static final String IS_COMPLETED_FN  = "is_completed";
	public static final String IS_DELETED_FN  = "is_deleted";
	public static final String IZXID_FN  = "izxid";
	public static final String PHASE_IZXID_FN  = "phase_izxid";
	public static final String PROJECT_IZXID_FN  = "project_izxid";
	public static final String SHOPPING_IZXID_FN  = "shopping_izxid";
	public static final String STATUS_FN  = "status";
	public static final String TASK_CONTENT_FN  = "task_content";
	public static final String TASK_CREATOR_FN  = "task_creator";
	public static final String TODO_IZXID_FN  = "todo_izxid";
	public static final String UPDATED_AT_FN  = "updated_at";
	public static final String WHO_COMPLETED_FN = "who_completed";
	/**
	 * Keeping this version fixed lets serialized tasks still deserialize after changes that leave
	 * it unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is the qualified class name written as a string constant, so it does not follow the
	 * class if it is moved or renamed.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.IzxTask";
	@DatabaseField(columnName = COMPLETED_AT_FN)
	private Long completedAt;
	/**
	 * This is boxed, and neither constructor sets it. A task made with the five-argument
	 * constructor has no origin code until setFrom is called.
	 */
	@DatabaseField(columnName = FROM_FN)
	private Integer from;//0,项目创建者新建task,1 水电阶段被拒绝自动生成task,2,材料阶段被拒绝自动生成task
    @DatabaseField(columnName = IS_COMPLETED_FN)
	private Integer isCompleted;
    @DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
    /**
     * This is the primary key with id = true rather than generatedId, so the database does not
     * assign it. The five-argument constructor takes it from the caller, and two tasks given the
     * same value collide.
     */
    @DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
    @DatabaseField(columnName = PHASE_IZXID_FN)
	private Long phaseIzxid;
    @DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
    @DatabaseField(columnName = SHOPPING_IZXID_FN)
	private Long shoppingIzxid;
    @DatabaseField(columnName = STATUS_FN)
	private Integer status;
    @DatabaseField(columnName = TASK_CONTENT_FN)
	private String taskContent;
    @DatabaseField(columnName = TASK_CREATOR_FN)
	private Long taskCreator;
    @DatabaseField(columnName = TODO_IZXID_FN)
	private Long todoIzxid;
    @DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
    @DatabaseField(columnName = WHO_COMPLETED_FN)
	private Long whoCompleted;

    /**
     * ORMLite creates objects through a no-argument constructor when it reads rows. This
     * constructor must stay, because declaring the five-argument one removes the implicit default.
     */
    public IzxTask() {
    }

    public IzxTask(Long izxid, Long phaseIzxid, String taskContent, Long projectIzxid, Long taskCreator) {
        this.izxid = izxid;
        this.phaseIzxid = phaseIzxid;
        this.taskContent = taskContent;
        this.taskCreator = taskCreator;
        this.projectIzxid = projectIzxid;
        this.isCompleted=0;
        this.isDeleted=0;
        this.status = 1;
    }

    public Long getCompletedAt() {
        return completedAt;
    }

    public Integer getFrom() {
       return this.from;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Long getIzxid() {
        return izxid;
    }

    public Long getPhaseIzxid() {
        return phaseIzxid;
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

    public String getTaskContent() {
        return taskContent;
    }

    public Long getTaskCreator() {
        return taskCreator;
    }

    public Long getTodoIzxid() {
        return todoIzxid;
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

    public void setFrom(Integer from) {
       this.from=from;
    }

    public void setIsCompleted(Integer isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIzxid(Long izxid) {
        this.izxid = izxid;
    }

    public void setPhaseIzxid(Long phaseIzxid) {
        this.phaseIzxid = phaseIzxid;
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

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskCreator(Long taskCreator) {
        this.taskCreator = taskCreator;
    }

    public void setTodoIzxid(Long todoIzxid) {
        this.todoIzxid = todoIzxid;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWhoCompleted(Long whoCompleted) {
        this.whoCompleted = whoCompleted;
    }
}
