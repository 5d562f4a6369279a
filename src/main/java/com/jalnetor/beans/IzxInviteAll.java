/*
 * Maps a row of izx_invite_all to an object through ORMLite: a string invite code used as the
 * primary key, an is_used integer and an update time.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 通用邀请码对象
@DatabaseTable(tableName = "izx_invite_all")
public class IzxInviteAll implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final String INVITE_CODE_FN = "invite_code";
	public static final String IS_USED_FN = "is_used";
	public static final String UPDATED_AT_FN = "updated_at";
	
	/**
	 * The primary key here is a String. In IzxProjectInvite, the invite code key is a Long.
	 */
	@DatabaseField(columnName = INVITE_CODE_FN, id = true)
	private String inviteCode;
	@DatabaseField(columnName = IS_USED_FN)
	private Integer isUsed;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	
	public String getInviteCode() {
		return inviteCode;
	}
	public Integer getIsUsed() {
		return isUsed;
	}
	public Long getUpdatedAt() {
		return updatedAt;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public void setIsUsed(Integer isUsed) {
		this.isUsed = isUsed;
	}
	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
}
