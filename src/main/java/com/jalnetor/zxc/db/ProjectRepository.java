/*
 * Reads and writes project-level records through ORMLite. Most queries are scoped to the helper's
 * current project id and keep only rows whose is_deleted is 0. The save methods insert or update
 * by id and report a SQL failure as false. The count methods and getBalance return zero when no
 * project is selected, and these methods and the sum methods also return zero when a query throws.
 * Two static caches are shared by all instances: addresses, loaded on first request, and user
 * nicknames, rebuilt from the current project's members whenever an id that is not cached is
 * requested.
 */
package com.jalnetor.zxc.db;

import android.util.Log;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProjectRepository extends BaseDao{
	/**
	 * Filled by the first successful listAddresses call and not cleared anywhere here. If that
	 * load throws, the field stays null and the next call tries again.
	 */
	private static List<IzxAddress> addressCache;
	/**
	 * Maps user ids to nicknames for the current project only. It is created on first use and
	 * shared by every instance.
	 */
	private static Map<Long,String> userNameCache ;
	public ProjectRepository(DBHelper helper){
		dbHelper = helper;
	}
	/**
	 * Returns every project row with no deletion filter, and an empty list if the query throws.
	 */
	public final List<IzxProject> listProjects() {
		List<IzxProject> projectList;
		try {
			Dao<IzxProject, Long> projectDao = dbHelper.getDao(IzxProject.class);
			projectList = projectDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();			
			projectList = new ArrayList<IzxProject>();
		}
		return projectList;
	}
	public final void saveClientSetting(IzxClientSetting newSetting) {
		dbHelper.saveClientSetting(newSetting);
	}

	/**
	 * Fills in is_deleted 0 and status 1 when they are unset. If a live row already exists for the
	 * same project and user, this object takes that row's id and updates it, so saving the same
	 * membership twice leaves one row. Otherwise createOrUpdate inserts it or updates it by the
	 * object's own id.
	 */
	public final boolean saveProjectUser(IzxProjectUser pu) {
		boolean success = true;
		try {
			Dao<IzxProjectUser, Long> puDao = dbHelper.getDao(IzxProjectUser.class);
			if (pu.getIsDeleted() == null) {
				pu.setIsDeleted(0);
			}
			if (pu.getStatus() == null) {
				pu.setStatus(1);
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("is_deleted", 0);
			map.put("project_izxid", pu.getProjectIzxid());
			map.put("user_izxid", pu.getUserIzxid());
			List<IzxProjectUser> result = puDao.queryForFieldValues(map);
			if (result != null && result.size() > 0) {
				// If several live rows match, the first one returned is overwritten.
				pu.setIzxid(result.get(0).getIzxid());
				puDao.update(pu);
			} else {
				puDao.createOrUpdate(pu);
			}
		} catch (SQLException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	public final boolean saveUser(IzxUser user){
		boolean success = true;
		try{
			Dao<IzxUser,Long> uDao = dbHelper.getDao(IzxUser.class);
			uDao.createOrUpdate(user);
		}catch(SQLException e){
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	/**
	 * Stamps the current time and status 2 on the current user's membership row for the given
	 * project. Rows are matched whatever their is_deleted value. Returns false for a null id, for
	 * no matching row, or for a SQL error.
	 */
	public final boolean switchProject(Long projectId){
		boolean success = true;
		if(null != projectId){
			try {
				Dao<IzxProjectUser,Long> pUserDao = dbHelper.getDao(IzxProjectUser.class);
				Map<String,Object> params = new HashMap<String, Object>();
				params.put("project_izxid", projectId);
				params.put("user_izxid", dbHelper.getCurrentUserId());
				List<IzxProjectUser> pList = pUserDao.queryForFieldValues(params);
				if(null != pList && pList.size()>0){
					IzxProjectUser pu = pList.get(0);
					pu.setLastSwitchAt(System.currentTimeMillis());
					pu.setStatus(2);
					pUserDao.update(pu);
				}else{
					success=false;
				}
			} catch (SQLException e) {
				success = false;
				e.printStackTrace();
			}
		}
		else{
			success = false;
		}
		return success;
	}
	/**
	 * Marks each medium that has an id as deleted and leaves its status unchanged. Media without
	 * an id are skipped. There is no transaction, so if one update throws, the earlier updates
	 * stay and the rest are not attempted.
	 */
	public final boolean deleteMedia(List<IzxMedia> medias){
		boolean success = true;
		try {
			//删除时只是把记录标记为已删除
			Dao<IzxMedia, Long> mediaDao = dbHelper.getDao(IzxMedia.class);
			if (medias != null && medias.size() > 0) {
				for (int i = 0; i < medias.size(); i++) {
					if (medias.get(i).getIzxid() != null) {
						medias.get(i).setIsDeleted(1);
						mediaDao.update(medias.get(i));
					}
				}
			}
		} catch (java.sql.SQLException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	/**
	 * Reads the selected project id from the client setting. Returns null when no id is set, when
	 * the project row is missing, or when the query throws.
	 */
	public final IzxProject getCurrentProject(){
		IzxProject project = null;
		try{
			Dao<IzxProject, Long> projectDao = dbHelper.getDao(IzxProject.class);
			Long id = dbHelper.getClientSetting().getCurrentProjectId();
			project = null == id ? null : projectDao.queryForId(id);			
		}catch(SQLException e){
			e.printStackTrace();
		}
		return project;		
	}
	/**
	 * On a cache miss the map is cleared and reloaded with every live member of the current
	 * project, so names from a previous project are dropped. An id that is not a member returns
	 * null and triggers a full reload on each call. Example: asking for user 9 twice, when 9 is
	 * not a member, runs listProjectUsers twice.
	 */
	public final String getUserName(Long id){
		if(null == userNameCache){
			userNameCache = new HashMap<Long, String>();
		}
		String name = null;
		if(userNameCache.containsKey(id)){
			name = userNameCache.get(id);
		}else{
			userNameCache.clear();
			List<IzxProjectUser> puList = listProjectUsers();
			if(null != puList && puList.size() > 0){
				for(int i=0 ;i<puList.size() ;i++){
					userNameCache.put(puList.get(i).getUserIzxid(), puList.get(i).getUserNickName());
				}
			}
			name = userNameCache.get(id);
		}
		return name;
	}
	/**
	 * Behaves like saveUser, but first logs the id when it is already set.
	 */
	public final boolean addUser(IzxUser user) {
		boolean success = true;
		try {
			Dao<IzxUser, Long> uDao = dbHelper
					.getDao(IzxUser.class);
			if(user.getIzxid() != null){
				Log.i("addIzxUser:",user.getIzxid().toString());
			}
			uDao.createOrUpdate(user);
			
			
		} catch (java.sql.SQLException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	/**
	 * Any exception, not only a SQL one, returns false without being printed. Rooms saved before
	 * the failure stay saved.
	 */
	public final boolean saveRooms(List<IzxProjectRoom> rooms) {
		boolean success = true;
		try {
			if (null != rooms && rooms.size() > 0) {
				Dao<IzxProjectRoom, Long> proomDao = dbHelper.getDao(IzxProjectRoom.class);
				for (int i = 0; i < rooms.size(); i++) {
					proomDao.createOrUpdate(rooms.get(i));
				}
			}
		} catch (Exception e) {
			success = false;
		}
		return success;
	}
	//获得整个项目或项目下某一阶段的balance
	public final Double getBalance(Long phaseIzxId) {
		// Balance is the sum of type 0 amounts minus the sum of type 1 amounts for live rows in
		// the current project. It is limited to one phase when phaseIzxId is given. Example: type
		// 0 amounts 500 and 300 and a type 1 amount of 200 give 800 − 200 = 600.
		Double balance = 0.0;
		try {
			Long projectId = dbHelper.getCurrentProjectId();
			if (null == projectId) {
				balance = 0.0;
			} else {
				Double result = 0.0;
				Double paid = 0.0;
				Dao<IzxAccounting, Long> aDao = dbHelper.getDao(IzxAccounting.class);
				QueryBuilder<IzxAccounting, Long> builder = aDao.queryBuilder();
				//先统计type为0的总额
				Where<IzxAccounting, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", projectId);
				where.and();
				where.eq("type", 0);
				if (null != phaseIzxId) {
					where.and();
					where.eq("phase_izxid", phaseIzxId);
				}
				// Replaces the selected columns with one SQL SUM, so the raw query returns one
				// row. SUM over no matching rows yields NULL, which the check below turns into 0.
				builder.selectRaw("sum(amount)");
				GenericRawResults<String[]> resultList = aDao.queryRaw(builder
						.prepareStatementString());
				String[] row = resultList.getFirstResult();
				if (row.length > 0 && null != row[0]) {
					result = Double.parseDouble(row[0]);
				} else {
					result = 0.0;
				}
				//然后统计type为1的总额
				QueryBuilder<IzxAccounting, Long> builder2 = aDao.queryBuilder();
				Where<IzxAccounting, Long> where2 = builder2.where();
				where2.eq("is_deleted", 0);
				where2.and();
				where2.eq("project_izxid", projectId);
				where2.and();
				where2.eq("type", 1);
				if (null != phaseIzxId) {
					where2.and();
					where2.eq("phase_izxid", phaseIzxId);
				}
				builder2.selectRaw("sum(amount)");
				GenericRawResults<String[]> resultList2 = aDao.queryRaw(builder2
						.prepareStatementString());
				String[] row2 = resultList2.getFirstResult();
				if (row2.length > 0 && null != row2[0]) {
					paid = Double.parseDouble(row2[0]);
				} else {
					paid = 0.0;
				}
	
				balance = result - paid;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			balance = 0.0;
		}
		return balance;
	}
	
	/**
	 * Returns the first non-blank value of province, then city, then zone. Returns an empty string
	 * when no project is selected, the row is missing, all three are blank, or the query throws.
	 */
	public final String getCurrentProjectLocation(){
		String location = "";
		try{
			Dao<IzxProject,Long> pDao = dbHelper.getDao(IzxProject.class);
			Long id = dbHelper.getClientSetting().getCurrentProjectId();
			if(null == id){
				location = "";
			}else{
				IzxProject project = pDao.queryForId(id);
				if(null != project){
					if(!FormatUtils.isBlank(project.getProvince())){
						location = project.getProvince();
					}else if(!FormatUtils.isBlank(project.getCity())){
						location = project.getCity();
					}else if(!FormatUtils.isBlank(project.getZone())){
						location = project.getZone();
					}
				}
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return location;
	}
	/**
	 * A null list returns false, while an empty list returns true. The first failing write stops
	 * the loop, and the projects already written stay saved.
	 */
	public final boolean saveProjects(List<IzxProject> proList){
		boolean success = false;
		try{
			if(proList != null){
				Dao<IzxProject,Long> proDao = dbHelper.getDao(IzxProject.class);
				for(int i=0;i<proList.size();i++){
					proDao.createOrUpdate(proList.get(i));
				}
				success = true;
			}
		}catch(SQLException e){
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	/**
	 * The project-user id of a user id, as a bill's owner holds it; the first member when none
	 * matches.
	 */
	public final Long getProjectUserId(Long userIzxid) {
		List<IzxProjectUser> users = listProjectUsers();
		return users.get(FileUtils.findUserPosition(users, userIzxid)).getIzxid();
	}

	/**
	 * Live members of the current project with a non-null izxid. Any exception gives null, not an
	 * empty list.
	 */
	public final List<IzxProjectUser> listProjectUsers(){
		List<IzxProjectUser> userList=null;
		try{
			Dao<IzxProjectUser,Long> userDao = dbHelper.getDao(IzxProjectUser.class);
			QueryBuilder<IzxProjectUser,Long> builder = userDao.queryBuilder();
			Where<IzxProjectUser,Long> where = builder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.isNotNull("izxid");
			PreparedQuery<IzxProjectUser> pq = builder.prepare();
			userList = userDao.query(pq);
		}catch(Exception e){
			userList=null;
		}
		return userList;
	}
	/**
	 * The first successful load is returned on every later call, so addresses added to the table
	 * afterwards are not seen.
	 */
	public final List<IzxAddress> listAddresses() {
		if(addressCache == null){
			try {
				Dao<IzxAddress, Long> proDao = dbHelper.getDao(IzxAddress.class);
				addressCache = proDao.queryForAll();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return addressCache;
	}

	/**
	 * setCountOf makes the prepared query a COUNT(*) over live accounting rows of the current
	 * project.
	 */
	public final Long countAccounting(){
		Long result = 0L;
		try {
			Long projectId = dbHelper.getCurrentProjectId();
			if (projectId == null) {
				result = 0L;
			} else {
				Dao<IzxAccounting, Long> aDao = dbHelper.getDao(IzxAccounting.class);
				QueryBuilder<IzxAccounting, Long> builder = aDao.queryBuilder();
				builder.setCountOf(true);
				Where<IzxAccounting, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", projectId);
				result = aDao.countOf(builder.prepare());
			}
	
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			result = 0L;
		}
		return result;
	}
	/**
	 * Counts live to-dos of the current project whose is_completed is 0.
	 */
	public final Long countOpenTodos(){
		Long result = 0L;
		try {
			Long projectId = dbHelper.getCurrentProjectId();
			if (projectId == null) {
				result = 0L;
			} else {
				Dao<IzxTodo, Long> aDao = dbHelper.getDao(IzxTodo.class);
				QueryBuilder<IzxTodo, Long> builder = aDao.queryBuilder();
				builder.setCountOf(true);
				Where<IzxTodo, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", projectId);
				where.and();
				where.eq("is_completed", 0);
				result = aDao.countOf(builder.prepare());
			}
	
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			result = 0L;
		}
		return result;
	}
	/**
	 * Counts live shopping rows of the current project whose is_completed is 0.
	 */
	public final Long countOpenShopping(){
		Long result = 0L;
		try {
			Long projectId = dbHelper.getCurrentProjectId();
			if (projectId == null) {
				result = 0L;
			} else {
				Dao<IzxShopping, Long> aDao = dbHelper.getDao(IzxShopping.class);
				QueryBuilder<IzxShopping, Long> builder = aDao.queryBuilder();
				builder.setCountOf(true);
				Where<IzxShopping, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", projectId);
				where.and();
				where.eq("is_completed", 0);
				result = aDao.countOf(builder.prepare());
			}
	
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			result = 0L;
		}
		return result;
	}
	/**
	 * Uses the same filter as DiaryRepository.listDiaries, so the count matches the length of that
	 * list.
	 */
	public final Long countDiaries(){
		Long result = 0L;
		try {
			Long projectId = dbHelper.getCurrentProjectId();
			if (projectId == null) {
				result = 0L;
			} else {
				Dao<IzxDiary, Long> aDao = dbHelper.getDao(IzxDiary.class);
				QueryBuilder<IzxDiary, Long> builder = aDao.queryBuilder();
				builder.setCountOf(true);
				Where<IzxDiary, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", projectId);
				result = aDao.countOf(builder.prepare());
			}
	
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			result = 0L;
		}
		return result;
	}
	/**
	 * Sums type 0 amounts as getBalance does, but for the whole project, and it makes no check for
	 * a missing project id first.
	 */
	public final Double sumIncome(){
		Double result = 0.0;
		try {
			result = 0.0;
			Dao<IzxAccounting, Long> aDao = dbHelper.getDao(IzxAccounting.class);
			QueryBuilder<IzxAccounting, Long> builder = aDao.queryBuilder();
			Where<IzxAccounting, Long> where = builder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.eq("type", 0);
			builder.selectRaw("sum(amount)");
			GenericRawResults<String[]> resultList = aDao.queryRaw(builder
					.prepareStatementString());
			String[] row = resultList.getFirstResult();
			if (row.length > 0 && null != row[0]) {
				result = Double.parseDouble(row[0]);
			} else {
				result = 0.0;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			result = 0.0;
		}
		return result;
	}
	/**
	 * Sums type 1 amounts for the whole project, the figure getBalance subtracts.
	 */
	public final Double sumExpense(){
		Double result = 0.0;
		try {
			result = 0.0;

			Dao<IzxAccounting, Long> aDao = dbHelper.getDao(IzxAccounting.class);
			QueryBuilder<IzxAccounting, Long> builder = aDao.queryBuilder();
			Where<IzxAccounting, Long> where = builder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			where.and();
			where.eq("type", 1);
			builder.selectRaw("sum(amount)");
			GenericRawResults<String[]> resultList = aDao.queryRaw(builder
					.prepareStatementString());
			String[] row = resultList.getFirstResult();
			if (row.length > 0 && null != row[0]) {
				result = Double.parseDouble(row[0]);
			} else {
				result = 0.0;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			result = 0.0;
		}
		return result;
	}
	/**
	 * Returns the percentage of live tasks whose is_completed is 1, out of those with is_completed
	 * 0 or 1. Tasks with any other value are ignored. Example: 3 open and 1 completed give 100 × 1
	 * / 4 = 25.0.
	 */
	public final double taskCompletionPercent(){
		double result = 0.0D;
	
		try {
			Long projectId = dbHelper.getCurrentProjectId();
			if (projectId != null) {
				// 统计任务
				double openCount = 0L;
				double completedCount = 0L;
				Dao<IzxTask, Long> aDao = dbHelper.getDao(IzxTask.class);
				{
					QueryBuilder<IzxTask, Long> builder = aDao.queryBuilder();
					builder.setCountOf(true);
					Where<IzxTask, Long> where = builder.where();
					where.eq("is_deleted", 0);
					where.and();
					where.eq("project_izxid", projectId);
					where.and();
					where.eq("is_completed", 0);
					openCount = aDao.countOf(builder.prepare());
				}
				{
					QueryBuilder<IzxTask, Long> builder = aDao.queryBuilder();
					builder.setCountOf(true);
					Where<IzxTask, Long> where = builder.where();
					where.eq("is_deleted", 0);
					where.and();
					where.eq("project_izxid", projectId);
					where.and();
					where.eq("is_completed", 1);
					completedCount = aDao.countOf(builder.prepare());
				}

				// With no counted tasks the division is skipped and the result stays 0.
				if (openCount + completedCount != 0) {
					result = 100.0D * completedCount / (openCount + completedCount);
				}
				
			}
	
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;	
	}
}
