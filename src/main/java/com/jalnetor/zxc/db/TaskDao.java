/*
 * Reads and writes tasks through OrmLite for the project that dbHelper reports as current.
 * saveTask assigns ids to new tasks from dbHelper.getNextIzxid. insertTask expects the caller to
 * have set the id, as ShoppingDao.saveShoppingWithTaskAndBudget does, and only fills default
 * fields. getTasksByPhase groups the project's undeleted tasks by phase number and drops tasks
 * whose content repeats an earlier one in the same phase. Errors are printed and reported as null
 * or false.
 */
package com.jalnetor.zxc.db;

import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.message.Constants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class TaskDao extends BaseDao {
	
	/**
	 * Static, so all TaskDao instances share it, and each getTaskDao call overwrites it.
	 */
	private static Dao<IzxTask, Long> taskDao;
	
	public TaskDao(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	/**
     * 把相同任务内容的去重
     * @param tasks 任务列表
     * @return List<IzxTask>
     */
    private static List<IzxTask> distinctTasksByContent(List<IzxTask> tasks) {
    	// Null or empty input gives an empty list. Otherwise the first task for each content is
    	// kept in list order; contains uses equals, so two null contents count as equal. For
    	// example, contents a, b, a keep the first a and b.
    	List<IzxTask> izxTasks = new ArrayList<IzxTask>();

        if (null != tasks && tasks.size() > 0) {
        	List<String> contents = new ArrayList<String>();
            for (int i = 0; i < tasks.size(); i++) {
                IzxTask task = tasks.get(i);
                String content = task.getTaskContent();
                if (!contents.contains(content)) {
                	contents.add(content);
                	izxTasks.add(task);
                }
            }
        }

        return izxTasks;
    }
	
	/**
     * 获取IzxTask的Dao
     * @return Dao<IzxTask, Long> IzxTask的Dao
     */
    private Dao<IzxTask, Long> getTaskDao() {
        Dao<IzxTask, Long> taskDao = null;
        try {
            taskDao = dbHelper.getDao(IzxTask.class);
            TaskDao.taskDao = taskDao;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return taskDao;
    }

    /**
     * 根据taskId查询任务
     * @param taskId 任务id
     * @return IzxTask 任务对象
     */
    public final IzxTask getTaskById(Long taskId) {
        IzxTask izxTask = null;
        try {
            // Gets the Dao straight from dbHelper, so the static field is not updated. The result
            // is null when no row has this id.
            Dao<IzxTask, Long> taskDao = dbHelper.getDao(IzxTask.class);
            izxTask = taskDao.queryForId(taskId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return izxTask;
    }
	
	/**
     * 获取该项目所有阶段任务列表
     * @return List<List<IzxTask>> 所有阶段任务列表 
     */
    public final List<List<IzxTask>> getTasksByPhase() {
        List<IzxPhase> phases = getPhases();
        List<List<IzxTask>> izxTasks = new ArrayList<List<IzxTask>>();
        if (null != phases) {
        	try {
        		// Queries phase_izxid 1 through phases.size() by number rather than reading ids
        		// from the phases list, so list index i-1 holds phase i. With three phases the
        		// result holds three lists, for ids 1, 2 and 3.
        		for (int i = 1; i <= phases.size(); i++) {
        			QueryBuilder<IzxTask, Long> queryBuilder = getTaskDao().queryBuilder();
        			Where<IzxTask, Long> where = queryBuilder.where();
        			where.eq("is_deleted", 0);
        			where.and();
        			where.eq("project_izxid", dbHelper.getCurrentProjectId());
        			where.and();
        			where.eq("phase_izxid", i);
        			// Ascending izxid decides which duplicate survives: the lowest id for each
        			// content.
        			queryBuilder.orderBy("izxid", true);
        			PreparedQuery<IzxTask> preparedQuery = queryBuilder.prepare();
        			List<IzxTask> taskList = getTaskDao().query(preparedQuery);
        			taskList = distinctTasksByContent(taskList);
        			if (null == taskList) {
        				taskList = new ArrayList<IzxTask>();
        			}
        			izxTasks.add(taskList);
        		}
        	} catch (SQLException e) {
                e.printStackTrace();
                // One failed query discards every list gathered so far and returns null. A null
                // phases list gives an empty outer list instead.
                izxTasks = null;
            }
        }
        
        return izxTasks;
    }
	
	/**
	 * A null task gives false. A new task gets the next id, default flags and the current project,
	 * and the counter advances. An existing one only has status 0 moved to 2. createOrUpdate then
	 * inserts or updates by id.
	 */
	public final boolean saveTask(IzxTask task) {
		try {
			if (null != task) {
				if (null == task.getIzxid()) {
					task.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_TASK));
					task.setIsCompleted(0);
					task.setStatus(1);
					task.setProjectIzxid(dbHelper.getCurrentProjectId());
					task.setIsDeleted(0);
					dbHelper.updateNextIzxid(Constants.BEAN_TYPE_TASK);
				}
				else {
					if (0 == task.getStatus()) {
	            		task.setStatus(2);
	            	}
				}
				
				getTaskDao().createOrUpdate(task);
				return true;
			}
			else {
				return false;
			}
		} catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
	
	/**
	 * Creates the row with the caller's id and overwrites the completion, status, project and
	 * deleted fields. No id counter is touched here.
	 */
	public final boolean insertTask(IzxTask task) {
		if (null != task) {
            try {
            	task.setIsCompleted(0);
            	task.setStatus(1);
            	task.setProjectIzxid(dbHelper.getCurrentProjectId());
            	task.setIsDeleted(0);
                getTaskDao().create(task);
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
		}
		else {
			return false;
		}
	}
	
	/**
	 * Sets status 2 whatever it was, unlike saveTask, which changes only status 0. It then updates
	 * the row by id, and a null task gives false.
	 */
	public final boolean updateTaskStatus(IzxTask task) {
		boolean result = false;
        if (null != task) {
            try {
            	task.setStatus(2);
                getTaskDao().update(task);
                result = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
	}

}
