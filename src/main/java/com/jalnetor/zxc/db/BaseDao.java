/*
 * Loads every phase row through dbHelper on the first call and keeps it in a static list shared by
 * all instances; if that query throws SQLException, the list stays null and null is returned.
 */
package com.jalnetor.zxc.db;

import com.jalnetor.beans.IzxPhase;

import java.sql.SQLException;
import java.util.List;

public class BaseDao {
	private static List<IzxPhase> cachedPhases;
	public DBHelper dbHelper;
	
	public final List<IzxPhase> getPhases() {
		try {
			if (BaseDao.cachedPhases == null) {
				BaseDao.cachedPhases = dbHelper.getDao(IzxPhase.class).queryForAll();
			}
			return BaseDao.cachedPhases;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return BaseDao.cachedPhases;
	}
}
