/*
 * Maps one project row of the izx_project table to a Serializable object through ORMLite, keyed by
 * izxid. Each column-name constant feeds exactly one @DatabaseField, except SER_KEY, which names
 * no column. The columns hold the deleted flag, owner, type, location as province, city and zone,
 * name, status, a Double mj_all and three style strings. A further int field, from, is kept only
 * in memory. toString returns the name.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 项目对象
@DatabaseTable(tableName = "izx_project")
public class IzxProject implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * SER_KEY is a fixed string key and not a column name. It differs in form from IzxDiary's key,
	 * which is not the class name.
	 */
	public static final String SER_KEY = "com.jalnetor.beans.IzxProject";
	public static final String IZXID_FN = "izxid";
	public static final String UPDATED_AT_FN = "updated_at";
	public static final String IS_DELETED_FN = "is_deleted";
	public static final String OWNER_IZXID_FN = "owner_izxid";
	public static final String TYPE_FN = "type";
	public static final String PROVINCE_FN = "province";
	public static final String CITY_FN = "city";
	public static final String ZONE_FN = "zone";
	public static final String NAME_FN = "name";
	public static final String STATUS_FN = "status";
	public static final String MJ_ALL_FN = "mj_all";
	public static final String BUGET_STYLE_FN = "buget_style";
	public static final String SG_STYLE_FN = "sg_style";
	public static final String ZX_STYLE_FN = "zx_style";
	
	/**
	 * izxid is the primary key, so ORMLite identifies the project row by it.
	 */
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	@DatabaseField(columnName = IS_DELETED_FN)
	private Integer isDeleted;
	@DatabaseField(columnName = OWNER_IZXID_FN)
	private Long ownerIzxid;
	/**
	 * Unlike the Integer type fields in IzxMedia and IzxProjectInvite, type is a String here.
	 */
	@DatabaseField(columnName = TYPE_FN)
	private String type;
	@DatabaseField(columnName = PROVINCE_FN)
	private String province;
	@DatabaseField(columnName = CITY_FN)
	private String city;
	@DatabaseField(columnName = ZONE_FN)
	private String zone;
	@DatabaseField(columnName = NAME_FN)
	private String name;
	@DatabaseField(columnName = STATUS_FN)
	private Integer status;
	/**
	 * mjAll is the only floating-point column in these classes. It is a Double, so it can be null
	 * as well as hold a fractional value.
	 */
	@DatabaseField(columnName = MJ_ALL_FN)
	private Double mjAll;
	@DatabaseField(columnName = BUGET_STYLE_FN)
	private String bugetStyle;
	@DatabaseField(columnName = SG_STYLE_FN)
	private String sgStyle;
	@DatabaseField(columnName = ZX_STYLE_FN)
	private String zxStyle;
	
	// 非数据库字段
	private int from = 0;

	public String getBugetStyle() {
		return bugetStyle;
	}

	public String getCity() {
		return city;
	}
	
	public int getFrom() {
		return from;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public Long getIzxid() {
		return izxid;
	}

	public Double getMjAll() {
		return mjAll;
	}

	public String getName() {
		return name;
	}

	public Long getOwnerIzxid() {
		return ownerIzxid;
	}

	public String getProvince() {
		return province;
	}

	public String getSgStyle() {
		return sgStyle;
	}

	public Integer getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public String getZone() {
		return zone;
	}

	public String getZxStyle() {
		return zxStyle;
	}

	public void setBugetStyle(String bugetStyle) {
		this.bugetStyle = bugetStyle;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	public void setFrom(int from) {
		this.from = from;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setMjAll(Double mjAll) {
		this.mjAll = mjAll;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerIzxid(Long ownerIzxid) {
		this.ownerIzxid = ownerIzxid;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSgStyle(String sgStyle) {
		this.sgStyle = sgStyle;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public void setZxStyle(String zxStyle) {
		this.zxStyle = zxStyle;
	}

	/**
	 * toString returns the project name, or null when the name is unset.
	 */
	@Override
	public String toString() {
		return this.name;
	}

}
