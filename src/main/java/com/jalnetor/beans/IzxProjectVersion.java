/*
 * Maps rows of the izx_project_version table through ORMLite, linking a project id to a user
 * account and an update stamp. The public column constants are shared by the annotations and can
 * be reused in queries.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_project_version")
public class IzxProjectVersion implements Serializable {
	public static final String IZXID_FN = "izxid";
	public static final String PROJECT_IZXID_FN = "project_izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String USER_ACCOUNT_FN = "user_account";
	private static final long serialVersionUID = 1L;

	/**
	 * This is the row's own primary key. Nothing here marks projectIzxid unique, so several
	 * version rows may point at the same project.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = PROJECT_IZXID_FN)
	private Long projectIzxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	@DatabaseField(columnName = USER_ACCOUNT_FN)
	private Long userAccount;

	public Long getIzxid() {
		return izxid;
	}

	public Long getProjectIzxid() {
		return projectIzxid;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public Long getUserAccount() {
		return userAccount;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUserAccount(Long userAccount) {
		this.userAccount = userAccount;
	}
}
