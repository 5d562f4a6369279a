/*
 * Reads and writes the current project's diary entries through ORMLite, together with the media
 * rows each diary links through comma-separated id strings. The listing queries drop rows whose
 * is_deleted is not 0 and sort newest first by completed_at. buildListItems turns diary rows into
 * display items: it loads each id string as media objects, picks a primary image and attachment,
 * and groups entries by formatted date. saveDiary and removeDiary run their diary and media writes
 * inside one savepoint, so the writes commit or roll back together. New rows take their ids from
 * the helper's counter, and the counter is advanced only after the id is used.
 */
package com.jalnetor.zxc.db;

import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.common.FormatUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiaryRepository extends BaseDao{
	/**
	 * Reassigned on each successful getDiaryDao call, but the methods here use getDiaryDao's
	 * return value rather than reading this field.
	 */
	private static Dao<IzxDiary,Long> diaryDao = null;
	
	/**
	 * Stores the helper in the inherited dbHelper field, which supplies every DAO, the current
	 * project and user ids, and the id counters.
	 */
	public DiaryRepository(DBHelper helper){
		dbHelper = helper;
	}
	
	/**
	 * Appends the second list onto the first, so the caller's first list is changed in place and
	 * returned. If one list is null the other is returned unchanged, and if both are null the
	 * result is null. Example: [a, b] and [c] returns the first list, now [a, b, c].
	 */
	private static List<IzxMedia> mergeMediaLists(List<IzxMedia> firstList,List<IzxMedia> secondList){
		if (null != firstList) {
			if(null != secondList){
				firstList.addAll(secondList);
			}
			return firstList;
		} else if (null != secondList) {
			return secondList;
		}
		return null;
	}
	/**
	 * Inserts or updates by id. A SQLException is printed and turned into false, so the callers
	 * can break out of their loops and roll back their savepoint.
	 */
	private boolean saveMedia(IzxMedia media) {
		boolean success = true;
		try {
			Dao<IzxMedia, Long> mediaDao = dbHelper.getDao(IzxMedia.class);
			mediaDao.createOrUpdate(media);
		} catch (java.sql.SQLException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	/**
	 * Returns the first non-null item whose getIsLocalized() is 2 or whose getIsRemoteExist() is
	 * 1. A null list, an empty list or a list with no match gives null.
	 */
	private static IzxMedia findPrimaryMedia(List<IzxMedia> mediaList){
		if (null != mediaList && mediaList.size() > 0) {
			for (int i = 0; i < mediaList.size(); i++) {
				IzxMedia media = mediaList.get(i);
				if (null != media) {
					if (media.getIsLocalized() == 2 || media.getIsRemoteExist() == 1) {
						return media;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Looks up the diary DAO from the helper on every call and returns null if the helper throws.
	 */
	private Dao<IzxDiary,Long> getDiaryDao(){
		Dao<IzxDiary,Long> dao;
		try {
			dao = dbHelper.getDao(IzxDiary.class);
			diaryDao = dao;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			dao = null;
		}
		return dao;
	}
	/**
	 * Splits the string on commas and queries each id in order. An id with no row adds a null
	 * item, because ORMLite's queryForId returns null for a missing row. A null or blank string
	 * gives an empty list, and a SQL error gives null. Example: "12,15" makes two lookups and
	 * returns a two-item list.
	 */
	private List<IzxMedia> loadMediaByIds(String ids) {
		List<IzxMedia> mediaList = null;
		try {
			mediaList = new ArrayList<IzxMedia>();
			if (!FormatUtils.isBlank(ids)) {
				Dao<IzxMedia, Long> mediaDao = dbHelper.getDao(IzxMedia.class);
				String[] mediaIds = ids.split(",");
				if (mediaIds != null && mediaIds.length > 0) {
					for (int i = 0; i < mediaIds.length; i++) {
						IzxMedia media = mediaDao.queryForId(Long.parseLong(mediaIds[i]));
						mediaList.add(media);
					}
				}
			}
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			mediaList = null;
		}
		return mediaList;
	}
	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public final List<IzxDiary> listDiaries(){
		List<IzxDiary> myDiaries = null;
		try{
			QueryBuilder<IzxDiary,Long> builder = getDiaryDao().queryBuilder();
			Where<IzxDiary, Long> where = builder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			// false sorts descending, so the most recently completed diary comes first.
			builder.orderBy("completed_at", false);
			PreparedQuery<IzxDiary> pq = builder.prepare();
			myDiaries = getDiaryDao().query(pq);
		} catch ( SQLException e2) {
			e2.printStackTrace();
		}
		return myDiaries;
	}
	public final List<DiaryListItem> listDiariesOnDate(String strDate){
		Long date = FormatUtils.parseDate(strDate);
		List<DiaryListItem> list = null;
		// A date string that FormatUtils cannot parse yields an empty list instead of an error.
		if (null == date) {
			list = new ArrayList<DiaryListItem>();
		} else {
			// One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. BETWEEN is inclusive at
			// both ends, so the range stops 1 ms before the next day's start.
			Long nextDate = date + 24 * 60 * 60 * 1000 - 1;
			try{
				QueryBuilder<IzxDiary,Long> builder = getDiaryDao().queryBuilder();
				Where<IzxDiary, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", dbHelper.getCurrentProjectId());
				where.and();
				where.between("completed_at", date, nextDate);
				builder.orderBy("completed_at", false);
				PreparedQuery<IzxDiary> pq = builder.prepare();
				// The raw rows are turned into grouped display items before they are returned.
				list = buildListItems(getDiaryDao().query(pq));
			} catch ( SQLException e2) {
				list = new ArrayList<DiaryListItem>();
				e2.printStackTrace();
			}
		}
		return list;
	}
	/**
	 * Builds one item per diary and keeps the input order. The first item seen for each formatted
	 * date shows the date and carries that date's total count. Later items with the same date hide
	 * the date and keep a count of 1. Example: three diaries from one day, newest first, give
	 * counts 3, 1, 1 and showDate true, false, false.
	 */
	public final List<DiaryListItem> buildListItems(List<IzxDiary> diaries){
		List<DiaryListItem> list = new ArrayList<DiaryListItem>();
		//重新组装成listItem ，包括按照日期获得当日有日志的数量
		List<String> existDate = new ArrayList<String>();
		//以首次出现的dateStr为key
		Map<String, DiaryListItem> mapDateFirst = new HashMap<String, DiaryListItem>();
		if (null != diaries && diaries.size() > 0) {
			// One repository serves the whole loop, and its user-name cache is static, so members
			// are loaded at most once unless a creator id is unknown.
			ProjectRepository pRepo = new ProjectRepository(dbHelper);
			for (int i = 0; i < diaries.size(); i++) {
				IzxDiary diary = diaries.get(i);
				DiaryListItem item = new DiaryListItem();
				item.setDiary(diary);
				//获取附件列表
				item.setAttList(loadMediaByIds(diary.getAttachments()));
				
				item.setContent(diary.getDiaryContent());
				item.setTime(diary.getCompletedAt());
				item.setDiaryCount(1);
				item.setId(diary.getIzxId());
				item.setSounds(diary.getSounds());
				// Each item gets its own lists loaded from the id strings, so an item with N image
				// ids costs N queries.
				item.setImageList(loadMediaByIds(diary.getImages()));
				//获取主要的图片和附件
				item.setImages(findPrimaryMedia(item.getImageList()));
				item.setAttachments(findPrimaryMedia(item.getAttList()));
				item.setSubject(diary.getDiaryName());
				
				item.setUserName(pRepo.getUserName(diary.getDiaryCreator()));
				String date = FormatUtils.formatDate(diary.getCompletedAt());
				// The grouping relies on the input being sorted by completion time. Otherwise a
				// date's first item might not be its newest one.
				if(existDate.contains(date)){
					item.setShowDate(false);
					DiaryListItem firstItem = mapDateFirst.get(date);
					firstItem.setDiaryCount(firstItem.getDiaryCount()+1);
				}else{
					item.setShowDate(true);
					mapDateFirst.put(date, item);
					existDate.add(date);
				}
				list.add(item);
				
			}
		}
		return list;
	}
	
	/**
	 * Saves a diary and links its media in one savepoint. New media are inserted first so their
	 * ids can be written into the diary's id strings. Media that already have ids are only linked,
	 * not rewritten. Returns false if any media save or other step fails, and the whole savepoint
	 * is then rolled back.
	 */
	public final boolean saveDiary(IzxDiary diary,List<IzxMedia> images,List<IzxMedia> attachments){
		List<IzxMedia> mediaList = mergeMediaLists(images,attachments);
		boolean success = true;
		// The savepoint's transaction keeps the diary and media writes together; commit or rollback
		// ends it, so other threads are not locked out afterwards.
		AndroidDatabaseConnection connection = new AndroidDatabaseConnection(dbHelper.getWritableDatabase(),true);
		Savepoint savepoint = null;
		// Ids handed out below are taken back after a rollback, so a retry with the same objects
		// saves them anew instead of linking rows that were never kept.
		List<IzxMedia> newMedia = new ArrayList<IzxMedia>();
		// Recorded before any id is assigned, because afterwards a new diary can no longer be told
		// apart from an existing one.
		boolean newDiary = null != diary && null == diary.getIzxId();
		try {
			savepoint = connection.setSavePoint("saveDiary");
			if (null != diary) {
	
				if (null == diary.getIzxId()) {
					// 新增，分配izxId
					diary.setIzxId(dbHelper.getNextIzxid(Constants.BEAN_TYPE_DIARY));
					diary.setIsDeleted(0);
					diary.setStatus(1);
					diary.setProjectIzxId(dbHelper.getCurrentProjectId());
					diary.setDiaryCreator(dbHelper.getCurrentUserId());
					dbHelper.updateNextIzxid(Constants.BEAN_TYPE_DIARY);
				} else {
					// 更新，如果状态已同步，则置为已更新
					if (diary.getStatus().intValue() == 0) {
						diary.setStatus(2);
					}
				}
	
				String imageIds = "";
				String attachmentIds = "";
				if (mediaList != null && mediaList.size() > 0) {
					for (int i = 0; i < mediaList.size(); i++) {
						IzxMedia media = mediaList.get(i);
						// Media with an id are assumed to be stored already and are not saved
						// again here.
						if (media.getIzxid() == null) {
							//未保存的新增图片或附件，需要为其分配izxId
							media.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_MEDIA));
							newMedia.add(media);
							media.setProjectIzxid(dbHelper.getCurrentProjectId());
							media.setIsDeleted(0);
							media.setIsLocalized(2);
							media.setStatus(1);
							if (!saveMedia(media)) {
								success = false;
								break;
							}else{
								// The counter moves only after the insert succeeds, so a failed
								// insert does not use up an id.
								dbHelper.updateNextIzxid(Constants.BEAN_TYPE_MEDIA);
							}
						}
						// Type 0 ids go to the image string and type 1 ids to the attachment
						// string. Any other type appears in neither.
						if (media.getType().intValue() == 0) {
							// 图片类型
							imageIds += media.getIzxid().toString();
							// The separator check uses the position in the merged list, not within
							// one type. Example: merged [image 5, attachment 7] gives imageIds
							// "5," and attachmentIds "7", and the trailing comma is trimmed below.
							if (i < mediaList.size() - 1) {
								imageIds += ",";
							}
						} else if (media.getType().intValue() == 1) {
							// 附件
							// 更新字符串
							attachmentIds += media.getIzxid().toString();
							if (i < mediaList.size() - 1) {
								attachmentIds += ",";
							}
						}
					}
				}
				// 更新主日志中关联的附件字符串和图片字符串
				// A separator follows every id but the list's last item, so one can trail.
				if (imageIds.endsWith(",")) imageIds = imageIds.substring(0, imageIds.length() - 1);
				if (attachmentIds.endsWith(",")) attachmentIds = attachmentIds.substring(0, attachmentIds.length() - 1);
				diary.setAttachments(attachmentIds);
				diary.setImages(imageIds);
	
				getDiaryDao().createOrUpdate(diary);
			}
			if (success) {
				connection.commit(savepoint);
			} else {
				connection.rollback(savepoint);
			}
		} catch ( Exception e) {
			success = false;
			e.printStackTrace();
			try{
				connection.rollback(savepoint);
			}catch (SQLException e2){
				e2.printStackTrace();
			}
		}
		// Covers both the break after a failed media save and a thrown exception.
		if (!success) {
			for (IzxMedia media : newMedia) media.setIzxid(null);
			if (newDiary) diary.setIzxId(null);
		}
		return success;
	}
	
	/**
	 * Soft-deletes a diary and its media: each row gets is_deleted 1 and status 2 inside one
	 * savepoint. If no diary has the given id, the diary update is skipped but the media are still
	 * marked. The first media save that fails rolls everything back and returns false.
	 */
	public final boolean removeDiary(Long diaryId,List<IzxMedia> images,List<IzxMedia> attachments){
		List<IzxMedia> mediaList = mergeMediaLists(images,attachments);
		boolean success = true;
		AndroidDatabaseConnection connection = new AndroidDatabaseConnection(dbHelper.getWritableDatabase(),true);
		Savepoint savepoint = null;
		try {
			savepoint = connection.setSavePoint("removeDiaryAndMedia");
			Dao<IzxDiary, Long> dDao = dbHelper.getDao(IzxDiary.class);
			IzxDiary iDiary = dDao.queryForId(diaryId);
			if (null != iDiary) {
				iDiary.setIsDeleted(1);
				iDiary.setStatus(2);
				dDao.update(iDiary);
			}
			if(null != mediaList && mediaList.size()>0){
				for(int i=0;i<mediaList.size();i++){
					IzxMedia media = mediaList.get(i);
					if(null != media ){
						media.setIsDeleted(1);
						media.setStatus(2);
						if(!saveMedia(media)){
							success = false;
							break;
						}
					}
				}
			}
			getDiaryDao().createOrUpdate(iDiary);
			if (success) {
				connection.commit(savepoint);
			} else {
				connection.rollback(savepoint);
			}
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
			try{
				connection.rollback(savepoint);
			}catch (SQLException sqle){
				sqle.printStackTrace();
			}
		}
		return success;
	}
}
