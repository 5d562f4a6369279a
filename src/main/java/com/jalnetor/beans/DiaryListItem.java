/*
 * Wraps a diary entry for list display: text, subject, user name, media lists and a timestamp in
 * epoch milliseconds. When read, the timestamp is turned into a date string, a 24-hour time string
 * and a weekday name, each taken from the same time field. Other fields are stored and returned as
 * given.
 */
package com.jalnetor.beans;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiaryListItem implements Serializable {
	/**
	 * The fully qualified class name, held as a string constant.
	 */
	public static final String sec = "com.jalnetor.beans.DiaryListItem";
	private static final long serialVersionUID = 1L;
	/**
	 * A static formatter that every instance shares; month and day are written without leading
	 * zeros, in the default time zone.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-M-d");
	/**
	 * Hours and minutes are zero-padded on a 24-hour clock, so 9:05 in the evening becomes
	 * "21:05".
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm");
	private Long id;
	private int mediaType;
	/**
	 * Epoch milliseconds; a null here makes the date and time strings empty.
	 */
	private Long time;
	private String content;
	private List<IzxMedia> imageList;
	private List<IzxMedia> attList;
	private IzxDiary diary;
	private IzxMedia images;
	private IzxMedia attachments;
	private String sounds;
	private String subject;
	private boolean showDate;
	private Integer diaryCount;
	private String userName;

	public List<IzxMedia> getAttList() {
		return attList;
	}

	public IzxMedia getAttachments() {
		return attachments;
	}

	public String getContent() {
		return content;
	}

	public String getDateString() {
		return time != null ? dateFormat.format(new Date(time)) : "";
	}

	public IzxDiary getDiary() {
		return diary;
	}

	public Integer getDiaryCount() {
		return diaryCount;
	}

	public Long getId() {
		return id;
	}

	public List<IzxMedia> getImageList() {
		return imageList;
	}

	public IzxMedia getImages() {
		return images;
	}

	public int getMediaType() {
		return mediaType;
	}

	public String getSounds() {
		return sounds;
	}

	public String getSubject() {
		return subject;
	}

	public Long getTime() {
		return time;
	}

	public String getTimeString() {
		return time != null ? timeFormat.format(new Date(time)) : "";
	}

	public String getUserName() {
		return userName;
	}

	public String getWeekDay() {
		// Stays empty only if DAY_OF_WEEK falls outside 1 to 7, which Calendar does not return.
		String weekDay = "";
		Calendar calendar = Calendar.getInstance();
		// With a null time the calendar keeps the current moment, so today's weekday is returned
		// rather than an empty string.
		if (time != null) {
			calendar.setTimeInMillis(time);
		}
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers the days from 1 for Sunday to 7 for Saturday, and each case maps one
		// number to its Chinese weekday name.
		switch (day) {
		case 1:
			weekDay = "星期日";
			break;
		case 2:
			weekDay = "星期一";
			break;
		case 3:
			weekDay = "星期二";
			break;
		case 4:
			weekDay = "星期三";
			break;
		case 5:
			weekDay = "星期四";
			break;
		case 6:
			weekDay = "星期五";
			break;
		case 7:
			weekDay = "星期六";
			break;
		}
		return weekDay;
	}

	public boolean isShowDate() {
		return showDate;
	}

	public void setAttList(List<IzxMedia> attList) {
		this.attList = attList;
	}

	public void setAttachments(IzxMedia attachments) {
		this.attachments = attachments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDiary(IzxDiary diary) {
		this.diary = diary;
	}

	public void setDiaryCount(Integer diaryCount) {
		this.diaryCount = diaryCount;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageList(List<IzxMedia> imageList) {
		this.imageList = imageList;
	}

	public void setImages(IzxMedia images) {
		this.images = images;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}

	public void setSounds(String sounds) {
		this.sounds = sounds;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
