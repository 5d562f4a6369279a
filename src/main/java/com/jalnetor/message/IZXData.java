/*
 * Carries one list per bean type, plus a status and a download version, as a single Serializable
 * payload. Setters store the caller's list reference and getters hand back that same reference, so
 * the caller and this object share one list. count() and isEmpty() both read all ten lists and
 * treat a null list the same as an empty one, so isEmpty() is true exactly when every slot of
 * count() is 0. clear() drops every list but keeps status and downloadVersion.
 */
package com.jalnetor.message;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;

import java.io.Serializable;
import java.util.List;

public class IZXData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Integer status;
	private Long downloadVersion;
	
	/**
	 * Field order follows the BEAN_TYPE codes 0 to 9 in Constants, the same indexes count() fills.
	 */
	private List<IzxProjectUser> izxProjectUserList;
	private List<IzxAccounting> izxAccountingList;
	private List<IzxBuget> izxBugetList;
	private List<IzxProjectRoom> izxProjectRoomList;
	private List<IzxShopping> izxShoppingList;
	private List<IzxTask> izxTaskList;
	private List<IzxTodo> izxTodoList;
	private List<IzxProject> izxProjectList;
	private List<IzxDiary> izxDiaryList;
	private List<IzxMedia> izxMediaList;
	
	/**
	 * Sets lists to null rather than empty, so getters return null afterwards; status and
	 * downloadVersion are left untouched.
	 */
	public void clear() {
		this.izxAccountingList = null;
		this.izxBugetList = null;
		this.izxDiaryList = null;
		this.izxProjectList = null;
		this.izxProjectRoomList = null;
		this.izxProjectUserList = null;
		this.izxShoppingList = null;
		this.izxTaskList = null;
		this.izxTodoList = null;
		this.izxMediaList = null;
	}
	
	/**
	 * Returns the size of each list, indexed by the BEAN_TYPE_* constants.
	 */
	public int[] count() {
		int[] counts = new int[Constants.NUMBER_OF_BEAN_TYPE];
		if (izxAccountingList != null) {
			counts[Constants.BEAN_TYPE_ACCTOUNTING] = izxAccountingList.size();
		}
		if (izxBugetList != null) {
			counts[Constants.BEAN_TYPE_BUDGET] = izxBugetList.size();
		}
		if (izxDiaryList != null) {
			counts[Constants.BEAN_TYPE_DIARY] = izxDiaryList.size();
		}
		if (izxProjectList != null) {
			counts[Constants.BEAN_TYPE_PROJECT] = izxProjectList.size();
		}
		if (izxProjectRoomList != null) {
			counts[Constants.BEAN_TYPE_PROJECT_ROOM] = izxProjectRoomList.size();
		}
		if (izxProjectRoomList != null) {
			counts[Constants.BEAN_TYPE_PROJECT_ROOM] = izxProjectRoomList.size();
		}
		if (izxProjectUserList != null) {
			counts[Constants.BEAN_TYPE_PROJECT_USER] = izxProjectUserList.size();
		}
		if (izxShoppingList != null) {
			counts[Constants.BEAN_TYPE_SHOPPING] = izxShoppingList.size();
		}
		if (izxTaskList != null) {
			counts[Constants.BEAN_TYPE_TASK] = izxTaskList.size();
		}
		if (izxTodoList != null) {
			counts[Constants.BEAN_TYPE_TODO] = izxTodoList.size();
		}
		if (izxMediaList != null) {
			counts[Constants.BEAN_TYPE_MEDIA] = izxMediaList.size();
		}
		return counts;
	}
	public Long getDownloadVersion() {
		return downloadVersion;
	}
	public List<IzxAccounting> getIzxAccountingList() {
		return izxAccountingList;
	}
	public List<IzxBuget> getIzxBugetList() {
		return izxBugetList;
	}
	public List<IzxDiary> getIzxDiaryList() {
		return izxDiaryList;
	}
	public List<IzxMedia> getIzxMediaList() {
		return izxMediaList;
	}
	public List<IzxProject> getIzxProjectList() {
		return izxProjectList;
	}
	public List<IzxProjectRoom> getIzxProjectRoomList() {
		return izxProjectRoomList;
	}
	public List<IzxProjectUser> getIzxProjectUserList() {
		return izxProjectUserList;
	}
	public List<IzxShopping> getIzxShoppingList() {
		return izxShoppingList;
	}
	public List<IzxTask> getIzxTaskList() {
		return izxTaskList;
	}
	public List<IzxTodo> getIzxTodoList() {
		return izxTodoList;
	}
	public Integer getStatus() {
		return status;
	}
	
	/**
	 * True only when all ten lists are null or size 0; status and downloadVersion are ignored, and
	 * a single media item makes it false.
	 */
	public boolean isEmpty() {
		return
			(izxAccountingList == null || izxAccountingList.size() == 0) &&
			(izxBugetList == null || izxBugetList.size() == 0) &&
			(izxDiaryList == null || izxDiaryList.size() == 0) &&
			(izxProjectList == null || izxProjectList.size() == 0) &&
			(izxProjectRoomList == null || izxProjectRoomList.size() == 0) &&
			(izxProjectUserList == null || izxProjectUserList.size() == 0) &&
			(izxShoppingList == null || izxShoppingList.size() == 0) &&
			(izxTaskList == null || izxTaskList.size() == 0) &&
			(izxTodoList == null || izxTodoList.size() == 0) &&
			(izxMediaList == null || izxMediaList.size() == 0);
	}
	
	public void setDownloadVersion(Long downloadVersion) {
		this.downloadVersion = downloadVersion;
	}
	/**
	 * Stores the given reference without copying, so later changes to the caller's list show up
	 * here.
	 */
	public void setIzxAccountingList(List<IzxAccounting> izxAccountingList) {
		this.izxAccountingList = izxAccountingList;
	}
	public void setIzxBugetList(List<IzxBuget> izxBugetList) {
		this.izxBugetList = izxBugetList;
	}
	public void setIzxDiaryList(List<IzxDiary> izxDiaryList) {
		this.izxDiaryList = izxDiaryList;
	}
	public void setIzxMediaList(List<IzxMedia> izxMediaList) {
		this.izxMediaList = izxMediaList;
	}
	public void setIzxProjectList(List<IzxProject> izxProjectList) {
		this.izxProjectList = izxProjectList;
	}
	public void setIzxProjectRoomList(List<IzxProjectRoom> izxProjectRoomList) {
		this.izxProjectRoomList = izxProjectRoomList;
	}
	public void setIzxProjectUserList(List<IzxProjectUser> izxProjectUserList) {
		this.izxProjectUserList = izxProjectUserList;
	}
	public void setIzxShoppingList(List<IzxShopping> izxShoppingList) {
		this.izxShoppingList = izxShoppingList;
	}
	public void setIzxTaskList(List<IzxTask> izxTaskList) {
		this.izxTaskList = izxTaskList;
	}
	public void setIzxTodoList(List<IzxTodo> izxTodoList) {
		this.izxTodoList = izxTodoList;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
}
