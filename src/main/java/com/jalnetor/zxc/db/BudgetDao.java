/*
 * Reads and writes budget rows for dbHelper's current project and merges them with phases or
 * budget items and with accounting rows into per-category totals. Reads filter on is_deleted = 0
 * and the current project id, and deletion only flips flags. New rows get is_deleted 0, status 1
 * and the project id, and both creating paths advance the budget id counter in dbHelper.
 * SQLExceptions are printed and turned into a null, zero, empty or false result rather than
 * thrown.
 */
package com.jalnetor.zxc.db;

import com.jalnetor.beans.BudgetListItem;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.common.CollectionUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BudgetDao extends BaseDao {
	private static Dao<IzxBuget, Long> budgetDao;
	
	public BudgetDao(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	/**
	 * Looks the DAO up through dbHelper on each call and also stores it in the static field; after
	 * an SQLException it returns null.
	 */
	private Dao<IzxBuget, Long> getBudgetDao() {
		Dao<IzxBuget, Long> dao;
		try {
			dao = dbHelper.getDao(IzxBuget.class);
			BudgetDao.budgetDao = dao;
		} catch (SQLException e) {
			e.printStackTrace();
			dao = null;
		}
		return dao;
	}

	public final IzxBuget getBudget(Long izxid) {
		IzxBuget budget = null;
		try {
			budget = getBudgetDao().queryForId(izxid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return budget;
	}

	public final Double getTotalBudget() {
		Double total = 0D;
		try {
			QueryBuilder<IzxBuget, Long> qb = getBudgetDao().queryBuilder();
			Where<IzxBuget, Long> where = qb.where();
			where.eq("is_deleted", 0);
			where.and();
			where.eq("project_izxid", dbHelper.getCurrentProjectId());
			// The WHERE built above stays, and the selected columns become sum(amount), so the raw
			// query yields one row with one string column.
			qb.selectRaw("sum(amount)");
			GenericRawResults<String[]> rawResults = getBudgetDao().queryRaw(qb
					.prepareStatementString());
			String[] ditems = rawResults.getFirstResult();
			// SUM over no rows is SQL NULL, read back as a null string, so a project without
			// budgets gives 0; amounts 1200 and 300.5 give "1500.5", parsed to 1500.5.
			total = ditems.length > 0
					&& ditems[0] != null ? Double.parseDouble(ditems[0])
					: 0D;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return total;
	}

	/**
	 * type 1 groups by phase and type 2 by budget item; any other value leaves the map empty, so
	 * the result is an empty list. type must be non-null, because the comparisons unbox it.
	 */
	public final List<BudgetListItem> getBudgetListItems(Integer type) {
		List<BudgetListItem> list = new ArrayList<BudgetListItem>();
		Map<Long, BudgetListItem> budgetMaps = new HashMap<Long, BudgetListItem>();
		try {
			if (type == 1) {
				List<IzxPhase> items = getPhases();
				if (items != null && items.size() > 0) {
					for (int i = 0; i < items.size(); i++) {
						budgetMaps.put(items.get(i).getIzxid(),
								new BudgetListItem(items.get(i).getIzxid(),
										items.get(i).getPhaseName(), type));
					}
				}
			}
			if (type == 2) {
				List<IzxBugetItem> items = dbHelper.getBudgetItems();
				if (items != null && items.size() > 0) {
					for (int i = 0; i < items.size(); i++) {
						budgetMaps.put(items.get(i).getIzxid(),
								new BudgetListItem(items.get(i).getIzxid(),
										items.get(i).getBugetItemName(), type));
					}
				}
			}
			Map<String, Object> field = new HashMap<String, Object>();
			field.put("is_deleted", 0);
			field.put("project_izxid", dbHelper.getCurrentProjectId());
			List<IzxBuget> bugets = getBudgetDao().queryForFieldValues(field);
			if (bugets != null && bugets.size() > 0) {
				for (int i = 0; i < bugets.size(); i++) {
					// Each budget is keyed by its phase id or budget-item id according to type,
					// and keys absent from the map are skipped; two budgets of 500 and 700 on one
					// phase add 1200 to that phase's budget.
					BudgetListItem item = budgetMaps
							.get(type == 1 ? bugets.get(i)
									.getPhaseIzxid() : bugets
									.get(i).getBugetItemIzxid());
					if(item!=null)
					item.setBudget(item.getBudget()
							+ bugets.get(i).getAmount());
				}
			}
			AccountingDao accDao = new AccountingDao(dbHelper);
			List<IzxAccounting> accountings = accDao.queryAll();
			if (accountings != null && accountings.size() > 0) {
				for (int i = 0; i < accountings.size(); i++) {
					// Spending is matched the same way over every row queryAll returns; this step
					// adds no is_deleted or project filter of its own.
					BudgetListItem item = budgetMaps
							.get(type == 1 ? accountings.get(i)
									.getPhaseIzxid() : accountings
									.get(i).getBugetItemIzxid());
					if(item!=null)
					item.setOut(item.getOut()
							+ accountings.get(i).getAmount());
				}
			}
			// The order follows HashMap iteration, not phase or item order.
			list = CollectionUtils.toList(budgetMaps.values());

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Soft delete: is_deleted becomes 1, so the is_deleted = 0 queries no longer read the row, and
	 * status becomes 2, which getSyncData treats as pending.
	 */
	public final boolean deleteBudget(IzxBuget item) {
		boolean flag = false;
		if (item != null) {
			try {
				item.setIsDeleted(1);
				item.setStatus(2);
				getBudgetDao().update(item);
				flag = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 * Returns an empty list when nothing matches, and null only after an SQLException.
	 */
	public final List<IzxBuget> getBudgets(Long phaseId) {
		List<IzxBuget> items = null;
		try {
			Map<String, Object> field = new HashMap<String, Object>();
			field.put("is_deleted", 0);
			field.put("phase_izxid", phaseId);
			field.put("project_izxid", dbHelper.getCurrentProjectId());
			items = getBudgetDao().queryForFieldValues(field);
			if (items == null) {
				items = new ArrayList<IzxBuget>();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	public final boolean createBudget(IzxBuget item) {
		boolean status = true;
		if (item != null) {
			item.setIsDeleted(0);
			item.setStatus(1);
			item.setProjectIzxid(dbHelper.getCurrentProjectId());
			try {
				getBudgetDao().create(item);
				// The counter advances only after create succeeds, so a failed insert leaves it
				// unchanged.
				dbHelper.updateNextIzxid(Constants.BEAN_TYPE_BUDGET);
			} catch (SQLException e) {
				e.printStackTrace();
				status = false;
			}
		} else {
			status = false;
		}
		return status;
	}
	
	/**
	 * Returns true when item is null, without writing anything.
	 */
	public final boolean saveBudget(IzxBuget item) {
		boolean status = true;
		// The true argument opens the connection read-write. Any Exception, not only SQLException,
		// rolls back the savepoint and makes the method return false.
		AndroidDatabaseConnection ac = new AndroidDatabaseConnection(
				dbHelper.getWritableDatabase(), true);
		Savepoint sp = null;
		try {
			sp = ac.setSavePoint("saveBudget");
			if (item != null) {
				// A null izxid marks a new row: it takes the next id from dbHelper, becomes live
				// with status 1 in the current project, and the counter advances before the write.
				if (item.getIzxid() == null) {
					item.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_BUDGET));
					item.setIsDeleted(0);
					item.setStatus(1);
					item.setProjectIzxid(dbHelper.getCurrentProjectId());
					dbHelper.updateNextIzxid(Constants.BEAN_TYPE_BUDGET);
				} else if(item.getStatus().intValue() == 0){
					item.setStatus(2);
				}
				getBudgetDao().createOrUpdate(item);
			}
			// The commit also runs when item is null, closing the empty savepoint.
			ac.commit(sp);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ac.rollback(sp);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			status = false;
		}
		return status;
	}
}
