package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 设置对象
@DatabaseTable(tableName = "izx_client_setting")
public class IzxClientSetting implements Serializable {
	/**
	 * Java serialization compares this value when it reads a serialized instance, so changing it
	 * makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These column names are public so that query code can name a column without repeating the
	 * literal. Changing a value changes which column ORMLite reads and writes for the matching
	 * field.
	 */
	public static final String IZXID_FN = "izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	/**
	 * IS_LOGOUT and CURRENT_USER_ACCOUNT have no _FN suffix, but they play the same role as the
	 * other column-name constants.
	 */
	public static final String IS_LOGOUT = "is_logout";
	public static final String SYNC_CODE_FN = "sync_code";
	public static final String SYNC_TYPE_FN = "sync_type";
	public static final String SYNC_TIME_FN = "sync_time";
	public static final String DEVICE_NUMBER_FN = "device_number";
	public static final String CURRENT_ACCESS_TOKEN_FN = "current_access_token";
	/**
	 * The constant is named USER_ID, but its column is current_user_izxid, which matches the field
	 * currentUserIzxId.
	 */
	public static final String CURRENT_USER_ID_FN = "current_user_izxid";
	public static final String CURRENT_PROJECT_ID_FN = "current_project_id";
	public static final String CURRENT_PROJECT_NAME_FN = "current_project_name";
	public static final String CURRENT_VERSION_ID_FN = "current_version_id";
	public static final String CURRENT_USER_ACCOUNT = "current_user_account";
	public static final String UPDATED_TODO_FN = "updated_todo";
	public static final String UPDATED_SHOPPING_FN = "updated_shopping";
	public static final String UPDATED_BILLING_FN = "updated_billing";
	public static final String UPDATED_DIARY_FN = "updated_diary";
	
	/**
	 * id = true makes izxid the primary key, so ORMLite finds and updates this row by its value.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updateAt;
	@DatabaseField(columnName = IS_LOGOUT)
	private boolean isLogout;
	@DatabaseField(columnName = SYNC_CODE_FN)
	private Integer syncCode;
	@DatabaseField(columnName = SYNC_TYPE_FN)
	private Integer syncType;
	@DatabaseField(columnName = SYNC_TIME_FN)
	private Long syncTime;
	@DatabaseField(columnName = DEVICE_NUMBER_FN)
	private Integer deviceNumber;
	@DatabaseField(columnName = CURRENT_ACCESS_TOKEN_FN)
	private String currentAccessToken;
	@DatabaseField(columnName = CURRENT_USER_ID_FN)
	private Long currentUserIzxId;
	@DatabaseField(columnName = CURRENT_PROJECT_ID_FN)
	private Long currentProjectId;
	@DatabaseField(columnName = CURRENT_PROJECT_NAME_FN)
	private String currentProjectName;
	@DatabaseField(columnName = CURRENT_VERSION_ID_FN)
	private Long currentVersionId;
	@DatabaseField(columnName = CURRENT_USER_ACCOUNT)
	private String currentUserAccount;
	@DatabaseField(columnName = UPDATED_TODO_FN)
	private Integer updatedTodo;
	@DatabaseField(columnName = UPDATED_SHOPPING_FN)
	private Integer updatedShopping;
	@DatabaseField(columnName = UPDATED_BILLING_FN)
	private Integer updatedBilling;
	@DatabaseField(columnName = UPDATED_DIARY_FN)
	private Integer updatedDiary;
	
	/**
	 * The accessors do no conversion or checking. ORMLite's default mapping reads and writes the
	 * fields themselves, so renaming an accessor does not change a column.
	 */
	public String getCurrentAccessToken() {
		return currentAccessToken;
	}

	public Long getCurrentProjectId() {
		return currentProjectId;
	}

	public String getCurrentProjectName() {
		return currentProjectName;
	}

	public String getCurrentUserAccount() {
		return currentUserAccount;
	}

	public Long getCurrentUserIzxId() {
		return currentUserIzxId;
	}

	public Long getCurrentVersionId() {
		return currentVersionId;
	}

	public Integer getDeviceNumber() {
		return deviceNumber;
	}

	public Long getIzxid() {
		return izxid;
	}

	public Integer getSyncCode() {
		return syncCode;
	}

	public Long getSyncTime() {
		return syncTime;
	}

	public Integer getSyncType() {
		return syncType;
	}

	public Long getUpdateAt() {
		return updateAt;
	}

	public Integer getUpdatedBilling() {
		return updatedBilling;
	}

	public Integer getUpdatedDiary() {
		return updatedDiary;
	}

	public Integer getUpdatedShopping() {
		return updatedShopping;
	}

	public Integer getUpdatedTodo() {
		return updatedTodo;
	}

	public boolean isLogout() {
		return isLogout;
	}

	public void setCurrentAccessToken(String currentAccessToken) {
		this.currentAccessToken = currentAccessToken;
	}

	public void setCurrentProjectId(Long currentProjectId) {
		this.currentProjectId = currentProjectId;
	}

	public void setCurrentProjectName(String currentProjectName) {
		this.currentProjectName = currentProjectName;
	}

	public void setCurrentUserAccount(String currentUserAccount) {
		this.currentUserAccount = currentUserAccount;
	}

	public void setCurrentUserIzxId(Long currentUserIzxId) {
		this.currentUserIzxId = currentUserIzxId;
	}

	public void setCurrentVersionId(Long currentVersionId) {
		this.currentVersionId = currentVersionId;
	}

	public void setDeviceNumber(Integer deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	/**
	 * The boolean pair is named setLogout/isLogout, following bean naming, rather than
	 * setIsLogout.
	 */
	public void setLogout(boolean isLogout) {
		this.isLogout = isLogout;
	}

	public void setSyncCode(Integer syncCode) {
		this.syncCode = syncCode;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}

	public void setSyncType(Integer syncType) {
		this.syncType = syncType;
	}

	public void setUpdateAt(Long updateAt) {
		this.updateAt = updateAt;
	}

	public void setUpdatedBilling(Integer updatedBilling) {
		this.updatedBilling = updatedBilling;
	}

	public void setUpdatedDiary(Integer updatedDiary) {
		this.updatedDiary = updatedDiary;
	}

	public void setUpdatedShopping(Integer updatedShopping) {
		this.updatedShopping = updatedShopping;
	}

	public void setUpdatedTodo(Integer updatedTodo) {
		this.updatedTodo = updatedTodo;
	}
	
}
