/*
 * Opens DBHelper on a fresh database and checks the seed rows it creates. It checks that local ids
 * can only be made once a device number and project are set, and that the client setting survives
 * into a new helper. A second test checks that saving null through BudgetDao, DiaryRepository and
 * AccountingDao succeeds without leaving a database transaction open.
 */
package com.jalnetor.zxc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxPhase;

import com.jalnetor.zxc.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DBHelperTest extends AppTest {

	@Test
	public void createsSeedRowsAndKeepsClientSetting() throws Exception {
		DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
		assertEquals(9, helper.getDao(IzxPhase.class).countOf());
		// The explicit type arguments give a typed DAO, so queryForId can take a Long key.
		assertEquals("水电隐蔽工程", helper.<com.j256.ormlite.dao.Dao<IzxPhase, Long>, IzxPhase>getDao(IzxPhase.class).queryForId(3L).getPhaseName());
		assertEquals(5, helper.getBudgetItems().size());
		assertEquals(19, helper.getDao(IzxAddress.class).countOf());
		assertEquals(8, helper.getIdMapDao().countOf());

		// Without a device number and project no local id can be made; key 7 has no counter.
		assertNull(helper.getNextIzxid(1));
		IzxClientSetting setting = helper.getClientSetting();
		setting.setCurrentProjectId(42L);
		setting.setDeviceNumber(3);
		helper.saveClientSetting(setting);
		// A second helper reads the setting back from the database rather than from the first
		// helper's memory.
		assertEquals(Long.valueOf(42L), new DBHelper(RuntimeEnvironment.getApplication()).getClientSetting().getCurrentProjectId());
		assertEquals(Long.valueOf(300000001L), helper.getNextIzxid(1));
		assertNull(helper.getNextIzxid(7));
		helper.close();
	}

	@Test
	public void savingNothingLeavesNoTransactionOpen() {
		DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
		assertTrue(new BudgetDao(helper).saveBudget(null));
		assertTrue(new DiaryRepository(helper).saveDiary(null, null, null));
		assertTrue(new AccountingDao(helper).save(null));
		// If any of the three saves had started a transaction without ending it, this would still
		// be true.
		assertFalse(helper.getWritableDatabase().inTransaction());
		helper.close();
	}
}
