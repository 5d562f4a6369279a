/*
 * Pairs a project id with a sync state code in memory. Unlike the other beans it has no table
 * mapping and can only be built through its two-argument constructor.
 */
package com.jalnetor.beans;

public class IzxSyncInfo {
	private Long projectIzxid;
	private  int syncType;//0 未同步，1同步成功，2同步失败
	
	public IzxSyncInfo(Long projectIzxid, int syncType){
		this.projectIzxid=projectIzxid;
		this.syncType=syncType;
	}

	public Long getProjectIzxid() {
		return projectIzxid;
	}

	public int getSyncType() {
		return syncType;
	}

	public void setProjectIzxid(Long projectIzxid) {
		this.projectIzxid = projectIzxid;
	}

	public void setSyncType(int syncType) {
		this.syncType = syncType;
	}

}
