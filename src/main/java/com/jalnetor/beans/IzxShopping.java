/*
 * Holds one shopping item as a row of the izx_shopping table via ORMLite. It is tied by ids to a
 * project, a task and the record named by bugetIzxid, and it records who created, owns and
 * completed the item. Fields are boxed so a missing value stays null; the exception is isShowed, a
 * primitive that reads as 0 when never set. The class is Serializable with a fixed version id and
 * exposes its own qualified class name as the string SER_KEY.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_shopping")
public class IzxShopping implements Serializable {
	public static final String AMOUNT_FN  = "amount";
	public static final String BUGET_IZXID_FN  = "buget_izxid";
	public static final String COMPLETED_AT_FN  = "completed_at";
	public static final String CREATE_TIME_FN = "create_time";
	public static final String DESCRIPTION_FN  = "description";
	public static final String IMAGES_FN  = "images";
	public static final String IS_COMPLETED_FN  = "is_completed";
	public static final String IS_DELETED_FN  = "is_deleted";
	public static final String IS_SHOWED_FN  = "is_showed";
	public static final String IZXID_FN  = "izxid";
	public static final String MODIFY_TIME_FN = "modify_time";
	public static final String NOTIFY_TIME_FN = "notify_time";
	public static final String NUMBER_FN  = "number";
	public static final String PRICE_FN  = "price";
	public static final String PROJECT_IZXID_FN  = "project_izxid";
	public static final String SHOPPING_CREATOR_FN  = "shopping_creator";
	public static final String SHOPPING_NAME_FN  = "shopping_name";
	public static final String SHOPPING_OWNER_FN  = "shopping_owner";
	public static final String STATUS_FN  = "status";
	public static final String TASK_IZXID_FN  = "task_izxid";
	public static final String UPDATED_AT_FN  = "updated_at";
	public static final String WHO_COMPLETED_FN = "who_completed";
	/**
	 * This is the fixed serialization version. Changing it makes previously serialized instances
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This literal equals the class's fully qualified name, but it is only a literal, so moving or
	 * renaming the class leaves it unchanged.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.IzxShopping";
	/**
	 * Both price fields are nullable Doubles, and nothing in this class multiplies either by
	 * number. The class does not decide whether amount or price is per unit or a total.
	 */
	@DatabaseField(columnName = AMOUNT_FN)
	private Double amount;//预计价格
	@DatabaseField(columnName = BUGET_IZXID_FN)
	private Long bugetIzxid;
	/**
	 * The class sets none of its timestamps itself. createTime, modifyTime, notifyTime,
	 * completedAt and updatedAt stay null until a caller assigns them, and no unit is fixed here.
	 */
	@DatabaseField(columnName = COMPLETED_AT_FN)
	private Long completedAt;
	@DatabaseField(columnName = CREATE_TIME_FN)
	private Long createTime;
	@DatabaseField(columnName = DESCRIPTION_FN)
	private String description;
	/**
	 * All images share one text column. Any list of images must be packed into and unpacked from
	 * this string outside this class.
	 */
	@DatabaseField(columnName = IMAGES_FN)
	private String images;
	/**
	 * This is boxed, so an object never given a value holds null rather than 0. Check for null
	 * before comparing it with 0 or 1.
	 */
	@DatabaseField(columnName = IS_COMPLETED_FN)
	private Integer isCompleted;//0,未完成；1：已完成
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
	/**
	 * Unlike the other flags, this is a primitive int. It cannot hold null and is 0 on a newly
	 * constructed object until setIsShowed is called.
	 */
	@DatabaseField(columnName = IS_SHOWED_FN)
	private int  isShowed;
	/**
	 * This is the primary key, with id = true rather than generatedId, so the caller must assign
	 * it before a create. ORM update and delete locate the row by it.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = MODIFY_TIME_FN)
	private Long modifyTime;
	@DatabaseField(columnName = NOTIFY_TIME_FN)
	private Long notifyTime;
	@DatabaseField(columnName = NUMBER_FN)
	private Integer number;//数量
	@DatabaseField(columnName = PRICE_FN)
	private Double price;//实际价格
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	@DatabaseField(columnName = SHOPPING_CREATOR_FN)
	private Long shoppingCreator;
	@DatabaseField(columnName = SHOPPING_NAME_FN)
	private String shoppingName;
	@DatabaseField(columnName = SHOPPING_OWNER_FN)
	private Long shoppingOwner;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	/**
	 * This links to a task by id. IzxTask keeps a shoppingIzxid pointing the other way, and
	 * nothing in this class keeps the two in step.
	 */
	@DatabaseField(columnName = TASK_IZXID_FN)
	private Long taskIzxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	/**
	 * whoCompleted, completedAt and isCompleted are independent fields, and no setter updates the
	 * others. Code that changes one must set the rest itself.
	 */
	@DatabaseField(columnName = WHO_COMPLETED_FN)
	private Long whoCompleted;

	public Double getAmount() {
		return amount;
	}

	public Long getBugetIzxid() {
		return bugetIzxid;
	}

	public Long getCompletedAt() {
		return completedAt;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public String getDescription() {
		return description;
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
	public int getIsShowed() {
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
	public Integer getNumber() {
		return number;
	}
	public Double getPrice() {
		return price;
	}
	public Long getProjectIzxid() {
		return projectIzxid;
	}
	public Long getShoppingCreator() {
		return shoppingCreator;
	}

	public String getShoppingName() {
		return shoppingName;
	}

	public Long getShoppingOwner() {
		return shoppingOwner;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getTaskIzxid() {
		return taskIzxid;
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

	public void setBugetIzxid(Long bugetIzxid) {
		this.bugetIzxid = bugetIzxid;
	}

	public void setCompletedAt(Long completedAt) {
		this.completedAt = completedAt;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public void setIsShowed(int isShowed) {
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

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setShoppingCreator(Long shoppingCreator) {
		this.shoppingCreator = shoppingCreator;
	}

	public void setShoppingName(String shoppingName) {
		this.shoppingName = shoppingName;
	}

	public void setShoppingOwner(Long shoppingOwner) {
		this.shoppingOwner = shoppingOwner;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTaskIzxid(Long taskIzxid) {
		this.taskIzxid = taskIzxid;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setWhoCompleted(Long whoCompleted) {
		this.whoCompleted = whoCompleted;
	}
}
