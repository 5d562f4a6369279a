/*
 * Reads and writes accounting records for the project dbHelper reports as current, always skipping
 * rows marked deleted. The queries by phase, month, budget item and day sort newest first by
 * completion time and pass results through fillNames, which attaches phase and budget item names
 * from two static lookup maps built on first use. save inserts or updates one record under a
 * savepoint, taking a new id from dbHelper's counter for new rows. The two summarize methods total
 * income and expense per phase or per budget item over queryAll's rows.
 */
package com.jalnetor.zxc.db;

import com.jalnetor.beans.BillingListItem;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.common.CollectionUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountingDao extends BaseDao {
	/**阶段名称和预算项目名称的缓存*/
	private static Map<Long, String> phaseNameMap;
	/**
	 * Both maps are static, so they are shared across instances, filled on the first fillNames
	 * call and never rebuilt or cleared here; ids added afterwards resolve to a null name.
	 */
	private static Map<Long, String> budgetItemNameMap;
	/**DAO对象*/
	private static Dao<IzxAccounting, Long> dao;

	public AccountingDao(DBHelper dbHelper)
	{
		this.dbHelper = dbHelper;
	}
	
	private Dao<IzxAccounting, Long> accountingDao() {
		// Fetches the DAO from dbHelper on every call, stores it in the static field, and returns
		// null if the lookup throws.
		try {
			dao = dbHelper.getDao(IzxAccounting.class);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		return dao;
	}
	
	/**账单列表的显示
	 * 其中：账单名称在数据库只存储了id，在显示的时候再另初始化2个map填充进去*/
	private List<IzxAccounting> fillNames(List<IzxAccounting> accountings)
	{
		if(phaseNameMap == null)
		{
			//--填充阶段名称
			phaseNameMap = new HashMap<Long, String>();
			List<IzxPhase> phases = new TaskDao(this.dbHelper).getPhases();
			for(int i=0; i<phases.size(); i++)
			{
				Long key = phases.get(i).getIzxid();
				String value = phases.get(i).getPhaseName();
				// On duplicate phase ids the first name is kept, whereas the budget item loop
				// below lets a later duplicate overwrite.
				if (!phaseNameMap.containsKey(key))
					phaseNameMap.put(key, value);
			}
		}
		
		if(budgetItemNameMap == null)
		{
			//--填充预算项目
			budgetItemNameMap = new HashMap<Long, String>();
			List<IzxBugetItem> budgetItems = this.dbHelper.getBudgetItems();
			for(int i=0; i<budgetItems.size(); i++){
				budgetItemNameMap.put(budgetItems.get(i).getIzxid(), budgetItems.get(i).getBugetItemName());
			}
		}
		
		// Ids with no map entry set a null name; a null or empty list is returned as given.
		if (accountings != null && accountings.size() > 0)
		{
			for (int i = 0; i < accountings.size(); i++)
			{
				IzxAccounting accounting = accountings.get(i);
				accounting.setBudgetItemName(budgetItemNameMap.get(accounting.getBugetItemIzxid()));
				accounting.setPhaseName(phaseNameMap.get(accounting.getPhaseIzxid()));
			}
			return accountings;
		}
		else
			return accountings;
	}
	
	/**
	 * Unlike the other queries this applies no ordering and no fillNames, and returns null after
	 * an SQLException.
	 */
	public final List<IzxAccounting> queryAll() {
		try {
			//--查询账单信息
			Map<String, Object> fieldValues = new HashMap<String, Object>();
			fieldValues.put("is_deleted", 0);
			fieldValues.put("project_izxid", this.dbHelper.getCurrentProjectId());
			return accountingDao().queryForFieldValues(fieldValues);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final List<IzxAccounting> queryByPhase(Long phaseId) {
		try {
			//--查询记账单信息
			QueryBuilder<IzxAccounting, Long> builder = accountingDao().queryBuilder();
			Where<IzxAccounting, Long> where = builder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", this.dbHelper.getCurrentProjectId());
			where.and();
			where.eq("phase_izxid", phaseId);
			// false means descending, so the most recently completed record comes first.
			builder.orderBy("completed_at", false);
			PreparedQuery<IzxAccounting> preparedQuery = builder.prepare();
			List<IzxAccounting> accountings = accountingDao().query(preparedQuery);
			
			return fillNames(accountings);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**按月的账目显示*/
	public final List<IzxAccounting> queryByMonth(String yearMonth) {
		//--在选择完时间区间后，需要将对应的timestamp提取出来
		Long timestamp = null;
		// Returns null when yearMonth does not parse or the query throws.
		Calendar cal = FormatUtils.parseYearMonth(yearMonth);
		
		if(cal != null)
		{
			//--起始时间
			timestamp = cal.getTimeInMillis();
			//--终止时间
			int month = cal.get(Calendar.MONTH);
			// The parsed calendar sits at midnight on day 1, so both branches land on the first
			// instant of the next month; for December the year is advanced and the month set to
			// January.
			if(month == Calendar.DECEMBER)
				cal.set((cal.get(Calendar.YEAR)+1), Calendar.JANUARY, 1);
			else
				cal.set(Calendar.MONTH, cal.get(Calendar.MONTH)+1);
			// between is inclusive, so the range stops 1 ms before the next month starts
			Long endTime = cal.getTimeInMillis() - 1;
			
			try {
				QueryBuilder<IzxAccounting, Long> builder = accountingDao().queryBuilder();
				Where<IzxAccounting, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", this.dbHelper.getCurrentProjectId());
				where.and();
				where.between("completed_at", timestamp, endTime);
				builder.orderBy("completed_at", false);
				PreparedQuery<IzxAccounting> preparedQuery = builder.prepare();
				List<IzxAccounting> accountings = accountingDao().query(preparedQuery);
				
				return fillNames(accountings);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**同时适用于更新和新建*/
	public final boolean save(IzxAccounting accounting) {
		// Everything from setSavePoint to commit runs under one savepoint on the writable
		// database; any exception rolls it back and makes the method return false.
		AndroidDatabaseConnection connection =
			new AndroidDatabaseConnection(this.dbHelper.getWritableDatabase(), true);
		Savepoint savePoint = null;
		boolean isSuccess = true;
		try {
			savePoint = connection.setSavePoint("saveBilling");
			// A null accounting writes nothing but still commits and returns true.
			if (accounting != null)
			{
				// A null id marks a new record: it takes the next id, status 1, not deleted and
				// the current project, and the counter is advanced only after the id has been
				// read.
				if (accounting.getIzxid() == null)
				{
					accounting.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_ACCTOUNTING));
					accounting.setIsDeleted(0);
					accounting.setStatus(1);
					accounting.setProjectIzxid(dbHelper.getCurrentProjectId()); 
					dbHelper.updateNextIzxid(Constants.BEAN_TYPE_ACCTOUNTING);
				} else {
					// An existing record at status 0 moves to status 2; any other status is left
					// as it is.
					if(accounting.getStatus() == 0){
						accounting.setStatus(2);
					}
				}
				accountingDao().createOrUpdate(accounting);
			}
			connection.commit(savePoint);
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			try {
				connection.rollback(savePoint);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
		return isSuccess;
	}
	
	/**汇总每个阶段的收入和支出*/
	public final List<BillingListItem> summarizeByPhase() {
		// Seeds one zero-total item of type 2 per phase, then adds each record's amount to its
		// phase: type 0 counts as income, any other type as expense, so a phase with 100 income
		// and 30 expense ends at 100.0 and 30.0. Items come back in HashMap order, not phase
		// order, and the list is empty when queryAll fails or there are no phases.
		List<IzxAccounting> accountings = queryAll();
		List<BillingListItem> items = new ArrayList<BillingListItem>();
		
		if(accountings != null)
		{
			//--汇总用的Map初始化
			Map<Long, BillingListItem> summarizeMap = new HashMap<Long, BillingListItem>();
			List<IzxPhase> phases = new TaskDao(this.dbHelper).getPhases();
			if(phases == null || phases.size() == 0) return items;
			
			for(int i=0; i<phases.size(); i++){
				BillingListItem item = new BillingListItem();
				item.setId(phases.get(i).getIzxid());
				item.setItemTitle(phases.get(i).getPhaseName());
				item.setIncome(0.0);
				item.setOut(0.0);
				//--2：按阶段汇总
				item.setType(2);
				summarizeMap.put(phases.get(i).getIzxid(), item);
			}
			
			//--遍历各条账单记录
			for(int i=0; i<accountings.size(); i++){
				IzxAccounting tmpAccounting = accountings.get(i);
				// A record whose phase id is null or unknown has no map entry and is left out.
				BillingListItem item = summarizeMap.get(tmpAccounting.getPhaseIzxid());
				if(item == null) continue;
				if(tmpAccounting.getType() == 0){
					item.setIncome(item.getIncome()+tmpAccounting.getAmount());
				} else {
					item.setOut(item.getOut()+tmpAccounting.getAmount());
				}
			}
			if(summarizeMap.size() > 0){
				return CollectionUtils.toList(summarizeMap.values());
			} else 
				return items;
		}
		return items;
	}
	
	/**汇总每个预算项目的收入和支出*/
	public final List<BillingListItem> summarizeByBudgetItem() {
		// Same totals as summarizeByPhase, keyed by budget item id and marked type 3; with no
		// budget items the result is empty.
		List<IzxAccounting> accountings = queryAll();
		List<BillingListItem> items = new ArrayList<BillingListItem>();
		
		if(accountings != null)
		{
			//--汇总用的Map初始化
			Map<Long, BillingListItem> summarizeMap = new HashMap<Long, BillingListItem>();
			//--预算项目
			List<IzxBugetItem> budgetItems = this.dbHelper.getBudgetItems();
			if(budgetItems == null || budgetItems.size() == 0)
				return items;
			//--填入预算项目
			for(int i=0; i<budgetItems.size(); i++){
				BillingListItem item = new BillingListItem();
				item.setId(budgetItems.get(i).getIzxid());
				item.setItemTitle(budgetItems.get(i).getBugetItemName());
				item.setIncome(0.0);
				item.setOut(0.0);
				//--3：按预算项目汇总
				item.setType(3);
				summarizeMap.put(budgetItems.get(i).getIzxid(), item);
			}
			
			//--遍历各条账单记录
			for(int i=0; i<accountings.size(); i++){
				IzxAccounting tmpAccounting = accountings.get(i);
				// A record whose budget item id has no map entry is left out, as in summarizeByPhase.
				BillingListItem item = summarizeMap.get(tmpAccounting.getBugetItemIzxid());
				if(item == null) continue;

				if(tmpAccounting.getType() == 0){
					item.setIncome(item.getIncome()+tmpAccounting.getAmount());
				} else {
					item.setOut(item.getOut()+tmpAccounting.getAmount());
				}
			}
			if(summarizeMap.size() > 0){
				return CollectionUtils.toList(summarizeMap.values());
			} else 
				return items;
		}
		return items;
	}

	public final List<IzxAccounting> queryByBudgetItem(Long budgetItemIzxid) {
		try {
			//--查询记账单信息
			QueryBuilder<IzxAccounting, Long> builder = accountingDao().queryBuilder();
			Where<IzxAccounting, Long> where = builder.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", this.dbHelper.getCurrentProjectId());
			where.and();
			where.eq("buget_item_izxid", budgetItemIzxid);
			builder.orderBy("completed_at", false);
			PreparedQuery<IzxAccounting> preparedQuery = builder.prepare();
			List<IzxAccounting> accountings = accountingDao().query(preparedQuery);
			
			return fillNames(accountings);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**查看某一天的账目明细*/
	public final List<IzxAccounting> queryByDay(String day) {
		// day is parsed as yyyy-M-d and the window runs from its midnight to 86,399,999 ms later;
		// unlike the other queries this returns an empty list rather than null when parsing or the
		// query fails.
		Long startDateTime = FormatUtils.parseDate(day);
		List<IzxAccounting> accountings;
		//--在选择完时间区间后，需要将对应的timestamp提取出来
		if(startDateTime != null)
		{
			//--终止时间: 1 ms before the next day starts, since between is inclusive
			Long endDateTime = startDateTime + (24*60*60*1000) - 1;
			
			try {
				QueryBuilder<IzxAccounting, Long> builder = accountingDao().queryBuilder();
				Where<IzxAccounting, Long> where = builder.where();
				where.eq("is_deleted", 0);
				where.and();
				where.eq("project_izxid", this.dbHelper.getCurrentProjectId());
				where.and();
				where.between("completed_at", startDateTime, endDateTime);
				builder.orderBy("completed_at", false);
				PreparedQuery<IzxAccounting> preparedQuery = builder.prepare();
				accountings = accountingDao().query(preparedQuery);
				
				return fillNames(accountings);
			} catch (SQLException e) {
				e.printStackTrace();
				accountings = new ArrayList<IzxAccounting>();
			}
		} else
			accountings = new ArrayList<IzxAccounting>();
		
		return accountings;
	}
}
