/*
 * Maps one row of the izx_user table through ORMLite annotations, with each field bound to a
 * column named by the matching *_FN constant. Since izxid is marked id = true rather than
 * generated, ORMLite uses it for id-based reads, updates and deletes, and the caller must set it
 * before creating a row. It implements Serializable, so instances can be passed between components
 * whole.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_user")
public class IzxUser implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String IZXID_FN = "izxid";
	public static final String ACCOUNT_FN = "account";
	public static final String ACCOUNT_TYPE_FN = "account_type";
	public static final String EMAIL_FN = "email";
	public static final String IS_LOGOUT_FN = "is_logout";
	public static final String NICKNAME_FN = "nickname";
	public static final String PASSWORD_FN = "password";
	public static final String STATUS_FN = "status";
	public static final String TELEPHONE_FN = "telephone";
	public static final String UPDATED_AT_FN = "updated_at";
	
	/**
	 * Primary key supplied by the caller, not by the database; two rows can never share an izxid.
	 */
	@DatabaseField(id = true, columnName = IZXID_FN)
	private Long izxid;
	
	@DatabaseField(columnName = ACCOUNT_FN)
	private String account;
	
	@DatabaseField(columnName = ACCOUNT_TYPE_FN)
	private Integer accountType;
	
	@DatabaseField(columnName = EMAIL_FN)
	private String email;
	
	@DatabaseField(columnName = IS_LOGOUT_FN)
	private Integer isLogout;
	
	@DatabaseField(columnName = NICKNAME_FN)
	private String nickname;

	@DatabaseField(columnName = PASSWORD_FN)
	private String password;
	
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	
	@DatabaseField(columnName = TELEPHONE_FN)
	private String telephone;
	
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;

	public String getAccount() {
		return account;
	}

	public Integer getAccountType() {
		return accountType;
	}

	public String getEmail() {
		return email;
	}

	public Integer getIsLogout() {
		return isLogout;
	}
	
	public Long getIzxid() {
		return izxid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTelephone() {
		return telephone;
	}
	
	public Long getUpdatedAt() {
		return updatedAt;
	}
	
	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIsLogout(Integer isLogout) {
		this.isLogout = isLogout;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	} 
	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Returns only the account, so it prints null for an unset account and never includes the
	 * password or other fields.
	 */
	@Override
	public String toString() {
		return this.account;
	}
}
