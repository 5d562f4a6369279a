/*
 * Holds one reminder entry (type, title, time) for display, with no database mapping;
 * ReminderComparator orders these by reminderTime.
 */
package com.jalnetor.beans;

public class ReminderListItem {

	/**
	 * Boxed, so it may be null; ReminderComparator treats a null time as equal to any other.
	 */
	private Long reminderTime;
	private String title;
	private int type;
	
	public ReminderListItem() {
    	
    }
	
	public ReminderListItem(int type, String title, Long reminderTime) {
    	this.type = type;
    	this.title = title;
    	this.reminderTime = reminderTime;
    }
	
	public Long getReminderTime() {
		return reminderTime;
	}

	public String getTitle() {
		return title;
	}
	
	public int getType() {
		return type;
	}

	public void setReminderTime(Long reminderTime) {
		this.reminderTime = reminderTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setType(int type) {
		this.type = type;
	}
}
