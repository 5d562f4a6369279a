/*
 * Moves one project's rows between the local database and an IZXData sync package. getSyncData
 * collects rows from ten tables. For all but project users, it takes rows with a nonzero status or
 * an updated_at inside a fixed window. saveSyncData writes a received package into the same tables
 * under one savepoint. The media methods select a project's media rows by their is_localized,
 * is_remote_exist and is_deleted flags, and markMediaRemoteExist and updateMedia write rows back,
 * which can move a row from one query's result into another's. SQLExceptions are printed and
 * reported as null or false.
 */
package com.jalnetor.zxc.db;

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
import com.jalnetor.message.IZXData;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

public final class SyncDataDao extends BaseDao {

	public SyncDataDao(DBHelper dbHelper)
	{
		this.dbHelper = dbHelper;
	}
	
	/**
	 * The loop below drops the deleted rows that the range clause lets in, so the result holds
	 * only undeleted, is_localized = 2 media of the project; it is empty rather than null when
	 * nothing matches, and null only after an SQLException.
	 */
	public final List<IzxMedia> getLocalizedMedia(Long projectIzxid) {
		List<IzxMedia> medias = null;
		try {
			// The clauses group left to right as (((is_deleted != 1 OR updated_at between
			// 1374414420000 and 1375632000500) AND project) AND is_localized = 2), so the range
			// clause can admit a deleted row of this project, never a row of another one.
			medias = dbHelper.getDao(IzxMedia.class)
					.queryBuilder()
					.where()
					.ne("is_deleted", 1)
					.or()
					.between("updated_at", 1374414420000L, 1375632000500L)
					.and()
					.eq("project_izxid", projectIzxid)
					.and()
					.eq("is_localized", 2)
					.query();
			// A null result becomes an empty list before the filter loop runs.
			if (medias == null) {
				medias = new ArrayList<IzxMedia>();
			}
			// i advances only when nothing is removed, since remove shifts the next element into
			// slot i; flags [1, 1, 0] remove index 0 twice and then keep the 0 row.
			for (int i = 0; i < medias.size();) {
				if (medias.get(i).getIsDeleted() == 1) {
					medias.remove(i);
				} else {
					i++;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return medias;
	}
	
	/**
	 * update writes all mapped fields of the row with media's id; status turns true once it
	 * returns, whatever row count it reports, and stays false for null media or an SQLException.
	 */
	public final boolean updateMedia(IzxMedia media) {
		boolean status = false;
		try {
			if (media != null) {
				dbHelper.getDao(IzxMedia.class).update(media);
				status = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	public final boolean saveSyncData(IZXData data) {
		boolean status = false;
		// Null or empty data returns false before any connection or savepoint is opened.
		if (data == null || data.isEmpty()) {
			return status;
		}
		// The true argument opens the connection read-write.
		AndroidDatabaseConnection databaseConnection = new AndroidDatabaseConnection(dbHelper.getWritableDatabase(), true);
		// The savepoint's transaction holds every createOrUpdate, so the rollback undoes the lists
		// already written.
		Savepoint savepoint = null;
		try {
			savepoint = databaseConnection.setSavePoint("persistDownloadData");

			// Each list is optional and skipped when null or empty; createOrUpdate inserts rows
			// whose id is new and overwrites rows already stored, so a received row replaces the
			// local copy, status included.
			if (data.getIzxProjectList() != null && data.getIzxProjectList().size() != 0) {
				Dao<IzxProject, Long> projectDao = dbHelper.getDao(IzxProject.class);
				for (IzxProject izxProject : data.getIzxProjectList()) {
					 projectDao.createOrUpdate(izxProject);
				}
			}
			
			if (data.getIzxAccountingList() != null && data.getIzxAccountingList().size() != 0) {
				Dao<IzxAccounting, Long> accountingDao = dbHelper.getDao(IzxAccounting.class);
				for (IzxAccounting izxAccounting : data.getIzxAccountingList()) {
					accountingDao.createOrUpdate(izxAccounting);
				}
			}
			if (data.getIzxBugetList() != null && data.getIzxBugetList().size() != 0) {
				Dao<IzxBuget, Long> budgetDao = dbHelper.getDao(IzxBuget.class);
				for (IzxBuget izxBuget : data.getIzxBugetList()) {
					budgetDao.createOrUpdate(izxBuget);
				}
			}
			if (data.getIzxProjectRoomList() != null && data.getIzxProjectRoomList().size() != 0) {
				Dao<IzxProjectRoom, Long> roomDao = dbHelper.getDao(IzxProjectRoom.class);
				for (IzxProjectRoom izxProjectRoom : data.getIzxProjectRoomList()) {
					roomDao.createOrUpdate(izxProjectRoom);
				}
			}
			if (data.getIzxShoppingList() != null && data.getIzxShoppingList().size() != 0) {
				Dao<IzxShopping, Long> shoppingDao = dbHelper.getDao(IzxShopping.class);
				for (IzxShopping izxShopping : data.getIzxShoppingList()) {
					shoppingDao.createOrUpdate(izxShopping);
				}
			}
			if (data.getIzxTaskList() != null && data.getIzxTaskList().size() != 0) {
				Dao<IzxTask, Long> taskDao = dbHelper.getDao(IzxTask.class);
				for (IzxTask izxTask : data.getIzxTaskList()) {
					taskDao.createOrUpdate(izxTask);
				}
			}
			if (data.getIzxTodoList() != null && data.getIzxTodoList().size() != 0) {
				Dao<IzxTodo, Long> todoDao = dbHelper.getDao(IzxTodo.class);
				for (IzxTodo izxTodo : data.getIzxTodoList()) {
					todoDao.createOrUpdate(izxTodo);
				}
			}
			if (data.getIzxProjectUserList() != null && data.getIzxProjectUserList().size() != 0) {
				Dao<IzxProjectUser, Long> userDao = dbHelper.getDao(IzxProjectUser.class);
				for (IzxProjectUser izxProjectUser : data.getIzxProjectUserList()) {
					userDao.createOrUpdate(izxProjectUser);
				}
			}

			if (data.getIzxDiaryList() != null && data.getIzxDiaryList().size() != 0) {
				Dao<IzxDiary, Long> diaryDao = dbHelper.getDao(IzxDiary.class);
				for (IzxDiary izxDiary : data.getIzxDiaryList()) {
					diaryDao.createOrUpdate(izxDiary);
				}
			}

			if (data.getIzxMediaList() != null && data.getIzxMediaList().size() != 0) {
				Dao<IzxMedia, Long> mediaDao = dbHelper.getDao(IzxMedia.class);
				for (IzxMedia izxMedia : data.getIzxMediaList()) {
					mediaDao.createOrUpdate(izxMedia);
				}
			}

			// The commit is reached only after all ten lists are written, and status turns true
			// only here, so any failure leaves the result false.
			databaseConnection.commit(savepoint);
			status = true;
		} catch (SQLException e) {
			e.printStackTrace();
			// A null savepoint means setSavePoint itself threw, so there is nothing to roll back;
			// a failed rollback is only printed.
			if (savepoint != null) {
				try {
					databaseConnection.rollback(savepoint);
				} catch (SQLException err) {
					err.printStackTrace();
				}
			}
			status = false;
		}
		return status;
	}
	
	/**
	 * Selects unlocalized (is_localized = 0), undeleted media of the project that are already
	 * flagged is_remote_exist = 1; markMediaRemoteExist moves a row from getPendingDownloadMedia's
	 * result into this one.
	 */
	public final List<IzxMedia> getRemoteExistMedia(Long projectIzxid) {
		List<IzxMedia> medias = null;
		try {
			medias = dbHelper.getDao(IzxMedia.class)
					.queryBuilder()
					.where()
					.eq("project_izxid", projectIzxid)
					.and()
					.eq("is_localized", 0)
					.and()
					.eq("is_remote_exist", 1)
					.and()
					.ne("is_deleted", 1)
					.query();
			if (medias == null) {
				medias = new ArrayList<IzxMedia>();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return medias;
	}
	
	/**
	 * Uses the same filter as getRemoteExistMedia with is_remote_exist != 1 instead. Rows whose
	 * is_remote_exist or is_deleted is NULL appear in neither list, because SQL comparisons with
	 * NULL are never true.
	 */
	public final List<IzxMedia> getPendingDownloadMedia(Long projectIzxid) {
		List<IzxMedia> medias = null;
		try {
			medias = dbHelper.getDao(IzxMedia.class)
					.queryBuilder()
					.where()
					.eq("project_izxid", projectIzxid)
					.and()
					.eq("is_localized", 0)
					.and()
					.ne("is_remote_exist", 1)
					.and()
					.ne("is_deleted", 1)
					.query();
			if (medias == null) {
				medias = new ArrayList<IzxMedia>();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return medias;
	}
	
	public final boolean markMediaRemoteExist(Long izxid) {
		boolean status = false;
		if (izxid != null) {
			try {
				// The UPDATE sets only is_remote_exist and never loads the row; it reports true
				// even when no row has this izxid, and false for a null id or an SQLException.
				UpdateBuilder<IzxMedia, Long> updateBuilder = dbHelper.<Dao<IzxMedia, Long>, IzxMedia>getDao(IzxMedia.class).updateBuilder();
				updateBuilder.updateColumnValue("is_remote_exist", 1);
				updateBuilder.where().eq("izxid", izxid);
				updateBuilder.update();
				status = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * 固定时间段内更新过的记录一律标记为待同步
	 * @param izxid 当前工程GUID
	 * @return 同步数据包
	 */
	public final IZXData getSyncData(Long izxid) {
		// A fresh package is built on each call; its lists are the query results themselves, so
		// the status marks below exist only in it.
		IZXData syncData = new IZXData();
		try {
			QueryBuilder<IzxProject, Long> projectQb = dbHelper.<Dao<IzxProject, Long>, IzxProject>getDao(IzxProject.class).queryBuilder();
			// Project rows match on their own izxid; the other tables match on project_izxid. The
			// clauses group as ((status != 0 OR updated_at in range) AND match).
			projectQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("izxid", izxid);
			List<IzxProject> projects = projectQb.query();
			if (projects != null) {
				for (IzxProject project : projects) {
					// Rows stamped strictly inside the window are sent with status 1 whatever
					// their stored status, so a status-2 row becomes 1; only the returned objects
					// change, and nothing is written back. The bounds here are exclusive while
					// between() includes them, so a row stamped exactly 1374414420000 is returned
					// with its stored status.
					if (project.getUpdatedAt() != null && project.getUpdatedAt() > 1374414420000L && project.getUpdatedAt() < 1375632000500L) {
						project.setStatus(1);
					}
				}
			}
			syncData.setIzxProjectList(projects);
			QueryBuilder<IzxAccounting, Long> accountingQb = dbHelper.<Dao<IzxAccounting, Long>, IzxAccounting>getDao(IzxAccounting.class).queryBuilder();
			accountingQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxAccounting> accountings = accountingQb.query();
			if (accountings != null) {
				for (IzxAccounting accounting : accountings) {
					if (accounting.getUpdatedAt() != null && accounting.getUpdatedAt() > 1374414420000L && accounting.getUpdatedAt() < 1375632000500L) {
						accounting.setStatus(1);
					}
				}
			}
			syncData.setIzxAccountingList(accountings);
			QueryBuilder<IzxBuget, Long> bugetQb = dbHelper.<Dao<IzxBuget, Long>, IzxBuget>getDao(IzxBuget.class).queryBuilder();
			bugetQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxBuget> bugets = bugetQb.query();
			if (bugets != null) {
				for (IzxBuget buget : bugets) {
					if (buget.getUpdatedAt() != null && buget.getUpdatedAt() > 1374414420000L && buget.getUpdatedAt() < 1375632000500L) {
						buget.setStatus(1);
					}
				}
			}
			syncData.setIzxBugetList(bugets);
			QueryBuilder<IzxProjectRoom, Long> roomQb = dbHelper.<Dao<IzxProjectRoom, Long>, IzxProjectRoom>getDao(IzxProjectRoom.class).queryBuilder();
			roomQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxProjectRoom> rooms = roomQb.query();
			if (rooms != null) {
				for (IzxProjectRoom room : rooms) {
					if (room.getUpdatedAt() != null && room.getUpdatedAt() > 1374414420000L && room.getUpdatedAt() < 1375632000500L) {
						room.setStatus(1);
					}
				}
			}
			syncData.setIzxProjectRoomList(rooms);
			QueryBuilder<IzxShopping, Long> shoppingQb = dbHelper.<Dao<IzxShopping, Long>, IzxShopping>getDao(IzxShopping.class).queryBuilder();
			shoppingQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxShopping> shoppingList = shoppingQb.query();
			if (shoppingList != null) {
				for (IzxShopping izxShopping : shoppingList) {
					if (izxShopping.getUpdatedAt() != null && izxShopping.getUpdatedAt() > 1374414420000L && izxShopping.getUpdatedAt() < 1375632000500L) {
						izxShopping.setStatus(1);
					}
				}
			}
			syncData.setIzxShoppingList(shoppingList);
			QueryBuilder<IzxTask, Long> taskQb = dbHelper.<Dao<IzxTask, Long>, IzxTask>getDao(IzxTask.class).queryBuilder();
			taskQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxTask> tasks = taskQb.query();
			if (tasks != null) {
				for (IzxTask task : tasks) {
					if (task.getUpdatedAt() != null && task.getUpdatedAt() > 1374414420000L && task.getUpdatedAt() < 1375632000500L) {
						task.setStatus(1);
					}
				}
			}
			syncData.setIzxTaskList(tasks);
			QueryBuilder<IzxTodo, Long> todoQb = dbHelper.<Dao<IzxTodo, Long>, IzxTodo>getDao(IzxTodo.class).queryBuilder();
			todoQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxTodo> todos = todoQb.query();
			if (todos != null) {
				for (IzxTodo todo : todos) {
					if (todo.getUpdatedAt() != null && todo.getUpdatedAt() > 1374414420000L && todo.getUpdatedAt() < 1375632000500L) {
						todo.setStatus(1);
					}
				}
			}
			syncData.setIzxTodoList(todos);
			QueryBuilder<IzxProjectUser, Long> userQb = dbHelper.<Dao<IzxProjectUser, Long>, IzxProjectUser>getDao(IzxProjectUser.class).queryBuilder();
			// Project users match only on a nonzero status, with no time window and no status
			// rewrite; eq comes first, so AND joins both clauses directly.
			userQb.where().eq("project_izxid", izxid).and().ne("status", 0);
			List<IzxProjectUser> projectUsers = userQb.query();
			syncData.setIzxProjectUserList(projectUsers);
			QueryBuilder<IzxDiary, Long> diaryQb = dbHelper.<Dao<IzxDiary, Long>, IzxDiary>getDao(IzxDiary.class).queryBuilder();
			diaryQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxDiary> diaryList = diaryQb.query();
			if (diaryList != null) {
				for (IzxDiary izxDiary : diaryList) {
					// Diary rows read their timestamp through getUpdateAt but test the same
					// exclusive window.
					if (izxDiary.getUpdateAt() != null && izxDiary.getUpdateAt() > 1374414420000L && izxDiary.getUpdateAt() < 1375632000500L) {
						izxDiary.setStatus(1);
					}
				}
			}
			syncData.setIzxDiaryList(diaryList);
			QueryBuilder<IzxMedia, Long> mediaQb = dbHelper.<Dao<IzxMedia, Long>, IzxMedia>getDao(IzxMedia.class).queryBuilder();
			mediaQb.where().ne("status", 0).or().between("updated_at", 1374414420000L, 1375632000500L).and().eq("project_izxid", izxid);
			List<IzxMedia> mediaList = mediaQb.query();
			if (mediaList != null) {
				for (IzxMedia izxMedia : mediaList) {
					if (izxMedia.getUpdatedAt() != null && izxMedia.getUpdatedAt() > 1374414420000L && izxMedia.getUpdatedAt() < 1375632000500L) {
						izxMedia.setStatus(1);
					}
				}
			}

			// Media is the last of the ten lists; the package is returned even when every list is
			// empty.
			syncData.setIzxMediaList(mediaList);
		} catch (SQLException e) {
			e.printStackTrace();
			// Lists already set are dropped with the package, so a caller never receives a partial
			// package; null means some query threw.
			syncData = null;
		}
		return syncData;
	}
}
