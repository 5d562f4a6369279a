/*
 * Maps a row of izx_project_invite to an object through ORMLite: a Long invite code used as the
 * primary key, an integer type, the id of the project the invite belongs to and an update time.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 项目邀请码对象
@DatabaseTable(tableName = "izx_project_invite")
public class IzxProjectInvite implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final String INVITE_CODE_FN = "invite_code";
	public static final String TYPE_FN = "type";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	
	/**
	 * The invite code is the primary key and is a Long here, whereas IzxInviteAll keys its invite
	 * code as a String, so the two codes are not interchangeable without conversion.
	 */
	@DatabaseField(columnName = INVITE_CODE_FN, id = true)
	private Long inviteCode;
	@DatabaseField(columnName = TYPE_FN)
	private Integer type;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;

	public Long getInviteCode() {
		return inviteCode;
	}
	public Long getProjectIzxid() {
		return projectIzxid;
	}
	public Integer getType() {
		return type;
	}
	public Long getUpdatedAt() {
		return updatedAt;
	}
	public void setInviteCode(Long inviteCode) {
		this.inviteCode = inviteCode;
	}
	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
}
