/*
 * Maps a row of izx_user_third_party, tying a user's izxid to an account string and an integer
 * type, stored through ORMLite under the *_FN column names.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "izx_user_third_party")
public class IzxUserThirdParty implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String USER_IZXID_FN = "user_izxid";
	public static final String THIRD_PARTY_ACCOUNT_FN = "third_party_account";
	public static final String TYPE_FN = "type";
	public static final String UPDATED_AT_FN = "updated_at";
	
	/**
	 * The user's izxid is itself the primary key here, so the table holds at most one third-party
	 * row per user.
	 */
	@DatabaseField(id = true, columnName = USER_IZXID_FN)
	private Long userIzxid;
	
	@DatabaseField(columnName = THIRD_PARTY_ACCOUNT_FN)
	private String thirdPartyAccount;
	
	@DatabaseField(columnName = TYPE_FN)
	private Integer type;
	
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	
	public String getThirdPartyAccount() {
		return thirdPartyAccount;
	}

	public Integer getType() {
		return type;
	}
	
	public Long getUpdatedAt() {
		return updatedAt;
	}

	public Long getUserIzxid() {
		return userIzxid;
	}

	public void setThirdPartyAccount(String thirdPartyAccount) {
		this.thirdPartyAccount = thirdPartyAccount;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUserIzxid(Long userIzxid) {
		this.userIzxid = userIzxid;
	}
}
