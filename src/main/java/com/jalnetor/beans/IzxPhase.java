/*
 * Maps a phase row of izx_phase, made up of an id, a name and an update time, to an object through
 * ORMLite. It also carries finishPercent, which has no @DatabaseField and so is never written to
 * or read from the table.
 */
package com.jalnetor.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 阶段对象
@DatabaseTable(tableName = "izx_phase")
public class IzxPhase implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String IZXID_FN = "izxid";
	public static final String PHASE_NAME_FN = "phase_name";
	public static final String UPDATED_AT_FN = "updated_at";
	
	@DatabaseField(columnName = IZXID_FN, id = true)
	private Long izxid;
	@DatabaseField(columnName = PHASE_NAME_FN)
	private String phaseName;
	@DatabaseField(columnName = UPDATED_AT_FN)
	private Long updatedAt;
	
	private Integer finishPercent;
	
	/**
	 * ORMLite builds the objects it loads through a no-argument constructor, so this constructor
	 * must stay even though it is empty.
	 */
	public IzxPhase() {
		
	}
	/**
	 * This constructor sets the three persisted fields and leaves finishPercent null.
	 */
	public IzxPhase(Long izxid, String phaseName, Long updatedAt) {
		super();
		this.izxid = izxid;
		this.phaseName = phaseName;
		this.updatedAt = updatedAt;
	}
	public Integer getFinishPercent() {
		return finishPercent;
	}

	public Long getIzxid() {
		return izxid;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setFinishPercent(Integer finishPercent) {
		this.finishPercent = finishPercent;
	}

	public void setIzxid(Long izxid) {
		this.izxid = izxid;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
	/**
	 * toString returns the phase name, so anything that prints the object shows the name. It
	 * returns null when phaseName is unset.
	 */
	@Override
	public String toString() {
		return this.phaseName;
	}
	
}
