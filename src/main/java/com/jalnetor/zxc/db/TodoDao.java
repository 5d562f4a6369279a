package com.jalnetor.zxc.db;

import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.common.FormatUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method fetches its Dao from the dbHelper set in the constructor on each call, so an
 * instance keeps no other state.
 */
public final class TodoDao extends BaseDao {
	public TodoDao(DBHelper db) {
		dbHelper = db;
	}

	/** 取得未删除的和未完成的ToDo列表 */
	public final List<IzxTodo> getPendingTodos() {
		List<IzxTodo> list = null;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			QueryBuilder<IzxTodo, Long> queryBuilder = dao.queryBuilder();
			Where<IzxTodo, Long> where = queryBuilder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.gt("notify_time", System.currentTimeMillis());
			where.and();
			where.ne("is_showed", 1);
			where.and();
			where.eq("is_completed", 0);
			queryBuilder.orderBy("notify_time", true);
			// The query result is returned as is; only the SQLException path substitutes an empty
			// list.
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			list = new ArrayList<IzxTodo>();
		}
		return list;
	}

	/**
	 * Uses the same filter as getPendingTodos plus an exact match on updated_at; a null argument
	 * returns an empty list without touching the database.
	 */
	public final List<IzxTodo> getTodosByUpdatedAt(Long updatedAt) {
		List<IzxTodo> list = null;
		if (updatedAt == null) {
			return new ArrayList<IzxTodo>();
		}
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			QueryBuilder<IzxTodo, Long> queryBuilder = dao.queryBuilder();
			Where<IzxTodo, Long> where = queryBuilder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.gt("notify_time", System.currentTimeMillis());
			where.and();
			where.ne("is_showed", 1);
			where.and();
			where.eq("is_completed", 0);
			where.and();
			where.eq("updated_at", updatedAt);
			queryBuilder.orderBy("notify_time", true);
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			list = new ArrayList<IzxTodo>();
		}
		return list;
	}

	/** 取指定日期新建的ToDo */
	public final List<IzxTodo> getTodosCreatedOnDate(String date) {
		List<IzxTodo> list = null;
		// get the date timestamp
		Long dateLongStart = FormatUtils.parseDate(date);
		// A date string that FormatUtils cannot parse yields an empty list rather than an error.
		if (dateLongStart == null) {
			return new ArrayList<IzxTodo>();
		}
		// 增加24小时
		Long dateLongEnd = dateLongStart + 86400000L;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			QueryBuilder<IzxTodo, Long> queryBuilder = dao.queryBuilder();
			Where<IzxTodo, Long> where = queryBuilder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.between("create_time", dateLongStart, dateLongEnd);
			queryBuilder.orderBy("is_completed", true);
			queryBuilder.orderBy("modify_time", true);
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			list = new ArrayList<IzxTodo>();
		}
		return list;
	}

	/** 按完成完否取得ToDo */
	public final List<IzxTodo> getTodosByCompletion(boolean isCompleted) {
		List<IzxTodo> list = null;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			QueryBuilder<IzxTodo, Long> queryBuilder = dao.queryBuilder();
			Where<IzxTodo, Long> where = queryBuilder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			if (isCompleted) {
				where.eq("is_completed", 1);
			} else {
				where.eq("is_completed", 0);
			}
			// Newest modification first, unlike the date query, which sorts oldest first.
			queryBuilder.orderBy("modify_time", false);
			list = dao.query(queryBuilder.prepare());
			if (list == null) {
				list = new ArrayList<IzxTodo>();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			list = new ArrayList<IzxTodo>();
		}
		return list;
	}

	/**
	 * save todo (insert or update)
	 * 
	 * @param todo 要保存的todo
	 * @return 是否插入成功
	 */
	public final boolean saveTodo(IzxTodo todo) {
		boolean isOK = true;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			// The modify time is stamped before createOrUpdate, which inserts when the id is not
			// yet stored and updates otherwise.
			todo.setModifyTime(System.currentTimeMillis());
			// 新增或更新
			dao.createOrUpdate(todo);
		} catch (SQLException e) {
			e.printStackTrace();
			isOK = false;
		}
		return isOK;
	}

	/**
	 * 同时保存todo和task
	 * 
	 * @param todo
	 * @param task
	 *            如果task不为空，就保存，否则只保存todo
	 */
	public final boolean saveTodoWithTask(IzxTodo todo, IzxTask task) {
		boolean isOK = true;
		AndroidDatabaseConnection databaseConnection = new AndroidDatabaseConnection(
				dbHelper.getWritableDatabase(), true);
		Savepoint savepoint = null;
		try {
			// 设置 savepoint
			savepoint = databaseConnection.setSavePoint("saveToDoWithTask");
			if (todo.getIzxid() == null) {
				// require valid izxid for new creation
				todo.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_TODO));
				todo.setIsCompleted(0);
				todo.setIsDeleted(0);
				todo.setIsShowed(0);
				todo.setModifyTime(todo.getCreateTime());
				todo.setCreateTime(System.currentTimeMillis());
				todo.setStatus(1);
				todo.setProjectIzxid(dbHelper.getCurrentProjectId());
				todo.setTodoCreator(dbHelper.getCurrentUserId());
			} else {
				todo.setModifyTime(System.currentTimeMillis());
				if (todo.getStatus() == 0)
					todo.setStatus(2);
			}
			// 更新升格
			dbHelper.updateNextIzxid(Constants.BEAN_TYPE_TODO);
			// 保存或更新Task
			if (task != null) {
				TaskDao taskDao = new TaskDao(dbHelper);
				if (task.getIzxid() == null) {
					// 基于ToDo进行新建
					task.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_TASK));
					task.setFrom(1);
					task.setTaskContent(todo.getTodoContent());
					task.setTaskCreator(todo.getTodoCreator());
					task.setTodoIzxid(todo.getIzxid());
					dbHelper.updateNextIzxid(Constants.BEAN_TYPE_TASK);
					if (!taskDao.insertTask(task)) {
						isOK = false;
					}
				} else {
					// 更新
					if (!taskDao.updateTaskStatus(task)) {
						isOK = false;
					}
				}
				if (task.getIsDeleted() == 0) {
					// 与Task关联
					todo.setTaskIzxid(task.getIzxid());
				}
			}
			// 保存Todo
			if (!saveTodo(todo)) {
				isOK = false;
			}
			if (isOK) {
				databaseConnection.commit(savepoint);
			} else {
				databaseConnection.rollback(savepoint);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				databaseConnection.rollback(savepoint);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			isOK = false;
		}
		return isOK;
	}

	/** 取得指定ToDo */
	public final IzxTodo getTodoById(Long izxid) {
		IzxTodo todo = null;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			// Returns null both when no row has this id and when the query throws.
			todo = dao.queryForId(izxid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return todo;
	}

	/**
	 * 取得所有逐期而且没有显示通知的ToDo
	 */
	public final List<IzxTodo> getOverdueTodos() {
		List<IzxTodo> list = null;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			QueryBuilder<IzxTodo, Long> queryBuilder = dao.queryBuilder();
			Where<IzxTodo, Long> where = queryBuilder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.lt("notify_time", System.currentTimeMillis());
			where.and();
			where.ne("is_showed", 1);
			where.and();
			where.eq("is_completed", 0);
			queryBuilder.orderBy("notify_time", true);
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			list = new ArrayList<IzxTodo>();
		}
		return list;
	}

	/** 取得未删除或者全部ToDo ，显示在Project Tab上*/
	public final List<IzxTodo> getProjectTodos(boolean excludeDeleted) {
		List<IzxTodo> list = null;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			QueryBuilder<IzxTodo, Long> queryBuilder = dao.queryBuilder();
			Where<IzxTodo, Long> where = queryBuilder.where();
			// Passing false drops the deletion filter, so the query matches on project id alone.
			if(excludeDeleted){
				where.eq("is_deleted", 0);
				where.and();
			}
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			queryBuilder.orderBy("notify_time", true);
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			list = new ArrayList<IzxTodo>();
		}
		return list;
	}

	/** 所有项目的ToDo */
	public final List<IzxTodo> getAllTodos(boolean excludeDeleted) {
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			// Unlike the other queries, neither branch filters on the current project.
			return excludeDeleted ? dao.queryForEq("is_deleted", 0) : dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<IzxTodo>();
		}
	}

	/**
	 * 删除ToDo
	 * 为了同步的正常运行
	 * 此处只是标记删除标志
	 * 实页删除需要由同步完成时发出
	 * 
	 * @param todo
	 * @return 是否删除成功
	 */
	public final boolean removeTodo(IzxTodo todo) {
		if (todo != null) {
			// Mutates the caller's object, and updateTodo additionally sets status 2 and a new
			// modify time on it.
			todo.setIsDeleted(1);
			return updateTodo(todo);
		}
		return false;
	}

	/** 逐期todo 显示完成了，修改 is_shown 属性为true(1) */
	public final boolean markOverdueTodosShown() {
		boolean isOK = true;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);

			UpdateBuilder<IzxTodo, Long> updateBuilder = dao.updateBuilder();
			// A single bulk UPDATE sets is_showed to 1 for every row that matches the overdue
			// criteria at this moment.
			updateBuilder.updateColumnValue("is_showed", 1);
			Where<IzxTodo, Long> where = updateBuilder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.lt("notify_time", System.currentTimeMillis());
			where.and();
			where.ne("is_showed", 1);
			where.and();
			where.eq("is_completed", 0);
			dao.update(updateBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			isOK = false;
		}
		return isOK;
	}

	/**
	 * 切换ToDo完成状态
	 * @param todo
	 */
	public final boolean toggleTodoCompleted(IzxTodo todo) {
		boolean isOK = false;
		if (todo == null || todo.getIzxid() == null) {
			return false;
		}
		Long izxid = todo.getIzxid();
		try {
			// 更新
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			// The row is reloaded so the toggle is based on the stored state, and the caller's
			// object is left unchanged.
			IzxTodo iTodo = dao.queryForId(izxid);
			if (iTodo != null) {
				// Completing records the time and the user; uncompleting leaves completedAt and
				// whoCompleted as they were.
				if (iTodo.getIsCompleted() == 0) {
					iTodo.setCompletedAt(System.currentTimeMillis());
					iTodo.setWhoCompleted(dbHelper.getCurrentUserId());
					iTodo.setIsCompleted(1);
				}else{
					iTodo.setIsCompleted(0);
				}
				// check valid status
				if (iTodo.getStatus() == 0)
					iTodo.setStatus(2);
				iTodo.setModifyTime(System.currentTimeMillis());
				dao.update(iTodo);
				isOK = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isOK;
	}

	/**
	 * Updates the todo.
	 * 
	 * @param todo
	 */
	public final boolean updateTodo(IzxTodo todo) {
		boolean isOK = true;
		try {
			Dao<IzxTodo, Long> dao = dbHelper.getDao(IzxTodo.class);
			// Status is forced to 2 on every update, whatever its previous value.
			todo.setStatus(2);
			todo.setModifyTime(System.currentTimeMillis());
			dao.update(todo);
		} catch (SQLException e) {
			isOK = false;
			e.printStackTrace();
		}
		return isOK;
	}
}
