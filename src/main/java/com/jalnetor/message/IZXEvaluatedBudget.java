/*
 * Holds a budget estimate for one project, keyed by projectIzxId, as five Double figures.
 * getTotalMoney adds four of those figures, leaving gongQi out of the sum.
 */
package com.jalnetor.message;

import java.io.Serializable;

public class IZXEvaluatedBudget implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long projectIzxId;
	
	private Double jiaDian;
	private Double caiLiao;
	private Double jiaJu;
	private Double renGong;
	private Double gongQi;
	
	public Double getCaiLiao() {
		return caiLiao;
	}
	public Double getGongQi() {
		return gongQi;
	}
	public Double getJiaDian() {
		return jiaDian;
	}
	public Double getJiaJu() {
		return jiaJu;
	}
	public Long getProjectIzxId() {
		return projectIzxId;
	}
	public Double getRenGong() {
		return renGong;
	}
	/**
	 * Unboxes each of the four fields, so any one left null throws a NullPointerException; e.g.
	 * 1000.0 + 200.0 + 300.0 + 500.0 gives 2000.0.
	 */
	public Double getTotalMoney() {
		return caiLiao + jiaDian + jiaJu + renGong;
	}
	public void setCaiLiao(Double caiLiao) {
		this.caiLiao = caiLiao;
	}
	public void setGongQi(Double gongQi) {
		this.gongQi = gongQi;
	}
	public void setJiaDian(Double jiaDian) {
		this.jiaDian = jiaDian;
	}
	public void setJiaJu(Double jiaJu) {
		this.jiaJu = jiaJu;
	}
	public void setProjectIzxId(Long projectIzxId) {
		this.projectIzxId = projectIzxId;
	}
	public void setRenGong(Double renGong) {
		this.renGong = renGong;
	}
}
