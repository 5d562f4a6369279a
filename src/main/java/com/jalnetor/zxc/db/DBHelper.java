/*
 * Manages the app's SQLite database through ORMLite: it creates one table per bean class, seeds
 * fixed rows, and exposes lookups and id generation to the rest of the app. The client-setting row
 * with izxid 1 is the live setting, holding the current user, project and device number. Other
 * setting rows are per-project backups that changeProject writes and restores. New ids come from
 * getNextIzxid, which combines the device number with a per-type counter in IdMap; callers must
 * then advance that counter with updateNextIzxid or updateIzxidByCount. Static fields cache the
 * device number, project id, current user and budget items across all instances.
 */
package com.jalnetor.zxc.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalnetor.beans.EditMap;
import com.jalnetor.beans.IdMap;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxInviteAll;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectInvite;
import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxProjectVersion;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.beans.IzxUserThirdParty;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.renovation.util.RenovationData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through getInstance, which keeps one shared instance, though the public constructors
 * still allow separate ones over the same file.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {


    private static Dao<IzxUser, Long> izxUserDao;

    private static Dao<IdMap, Integer> idMapDao;

    /**
     * Set by getCurrentUser on each successful lookup; it is returned from there and is not read
     * elsewhere in this class.
     */
    private static IzxUser currentUser;

    private static IzxClientSetting clientSetting;

    /**
     * Cached device number; getDeviceNumber and getNextIzxid reload it from the live setting while
     * it is null or 0, and updateDeviceNumber overwrites it directly.
     */
    private static Integer deviceNumber;

    /**
     * Cached by getNextIzxid alongside deviceNumber; it is only checked for null there and takes
     * no part in the id arithmetic.
     */
    private static Long projectId;

    /**
     * Filled on the first call to getBudgetItems and returned as is afterwards, without a further
     * query.
     */
    private static List<IzxBugetItem> budgetItems;

    /**
     * 数据库名
     */
    private static final String DB_NAME = "zxc.db";

    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 1;

    /**
     * Lazily created singleton handed out by getInstance.
     */
    private static DBHelper dbHelper;

    /**
     * Uses the fixed file name and version above, and takes ORMLite table configuration from the
     * raw resource, so that resource must list every bean class created in onCreate.
     */
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION, R.raw.ormlite_config);
    }

    /**
     * Same as the default constructor but with caller-chosen file name, cursor factory and
     * version; the ORMLite config resource is still applied.
     */
    public DBHelper(Context context, String databaseName,
                    SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        // 注意参数一次是一定要是context 然后是数据库文件的名字
        super(context, databaseName, factory, databaseVersion, R.raw.ormlite_config);
    }

    // 执行建表的操作
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

        // Any failure, including one from a createTable call, is rethrown unchecked, so opening
        // the database fails rather than leaving a half-built schema silently.
        try {
            TableUtils.createTable(connectionSource, IzxUser.class);
            TableUtils.createTable(connectionSource, IzxBuget.class);
            TableUtils.createTable(connectionSource, IzxAccounting.class);
            TableUtils.createTable(connectionSource, IzxBugetItem.class);
            TableUtils.createTable(connectionSource, IzxInviteAll.class);
            TableUtils.createTable(connectionSource, IzxPhase.class);
            TableUtils.createTable(connectionSource, IzxProject.class);
            TableUtils.createTable(connectionSource, IzxProjectInvite.class);
            TableUtils.createTable(connectionSource, IzxProjectRoom.class);
            TableUtils.createTable(connectionSource, IzxProjectUser.class);
            TableUtils.createTable(connectionSource, IzxProjectVersion.class);
            TableUtils.createTable(connectionSource, IzxShopping.class);
            TableUtils.createTable(connectionSource, IzxTask.class);
            TableUtils.createTable(connectionSource, IzxTodo.class);
            TableUtils.createTable(connectionSource, IzxUserThirdParty.class);
            TableUtils.createTable(connectionSource, IzxClientSetting.class);
            TableUtils.createTable(connectionSource, EditMap.class);
            TableUtils.createTable(connectionSource, IdMap.class);
            TableUtils.createTable(connectionSource, IzxDiary.class);
            TableUtils.createTable(connectionSource, IzxAddress.class);
            TableUtils.createTable(connectionSource, IzxMedia.class);

            // Seeding must follow table creation, because it writes to the IdMap, IzxPhase,
            // IzxBugetItem and IzxAddress tables.
            addInitData();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Writes eight IdMap counter rows keyed 1 to 6, 8 and 9. No row with key 7 is written, so
     * getNextIzxid(7) returns null and updateNextIzxid(7) returns false.
     */
    public void addInitData() {


        try {
            IdMap idMap1 = new IdMap(1, 1l, false);
            IdMap idMap2 = new IdMap(2, 1l, false);
            IdMap idMap3 = new IdMap(3, 1l, false);
            IdMap idMap4 = new IdMap(4, 1l, false);
            IdMap idMap5 = new IdMap(5, 1l, false);
            IdMap idMap6 = new IdMap(6, 1l, false);
            IdMap idMap8 = new IdMap(8, 1l, false);
            IdMap idMap9 = new IdMap(9, 1l, false);

            getIdMapDao().create(idMap1);
            getIdMapDao().create(idMap2);
            getIdMapDao().create(idMap3);
            getIdMapDao().create(idMap4);
            getIdMapDao().create(idMap5);
            getIdMapDao().create(idMap6);
            getIdMapDao().create(idMap8);
            getIdMapDao().create(idMap9);

            // Runs inside the same try block, so it is skipped if any IdMap insert fails. A
            // SQLException is only printed here, so onCreate still completes with whatever rows
            // were written.
            addPhaseAndAddress();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * Seeds nine phases with ids 1 to 9, five budget items with ids 1 to 5, and nineteen addresses
     * keyed "0001" to "0019", all stamped with one shared timestamp. Rows are inserted with
     * create, so an existing primary key raises SQLException. That exception is printed and the
     * remaining inserts are skipped. This is why changeUser clears these tables first.
     */
    public void addPhaseAndAddress() {

        try {
            Long currentTime = System.currentTimeMillis();
            IzxPhase izxPhase1 = new IzxPhase(1l, "装修设计", currentTime);
            IzxPhase izxPhase2 = new IzxPhase(2l, "拆改", currentTime);
            IzxPhase izxPhase3 = new IzxPhase(3l, "水电隐蔽工程", currentTime);
            IzxPhase izxPhase4 = new IzxPhase(4l, "泥工", currentTime);
            IzxPhase izxPhase5 = new IzxPhase(5l, "木工", currentTime);
            IzxPhase izxPhase6 = new IzxPhase(6l, "油漆", currentTime);
            IzxPhase izxPhase7 = new IzxPhase(7l, "安装", currentTime);
            IzxPhase izxPhase8 = new IzxPhase(8l, "软装", currentTime);
            IzxPhase izxPhase9 = new IzxPhase(9l, "入住", currentTime);

            // getDao returns ORMLite's cached DAO for the class, so repeated calls here do not
            // build new DAOs.
            Dao<IzxPhase, Long> phaseDao = getDao(IzxPhase.class);
            phaseDao.create(izxPhase1);
            phaseDao.create(izxPhase2);
            phaseDao.create(izxPhase3);
            phaseDao.create(izxPhase4);
            phaseDao.create(izxPhase5);
            phaseDao.create(izxPhase6);
            phaseDao.create(izxPhase7);
            phaseDao.create(izxPhase8);
            phaseDao.create(izxPhase9);

            IzxBugetItem bugetItem1 = new IzxBugetItem(1l, "人工费", currentTime);
            IzxBugetItem bugetItem2 = new IzxBugetItem(2l, "材料费", currentTime);
            IzxBugetItem bugetItem3 = new IzxBugetItem(3l, "家具", currentTime);
            IzxBugetItem bugetItem4 = new IzxBugetItem(4l, "家电", currentTime);
            IzxBugetItem bugetItem5 = new IzxBugetItem(5l, "其他", currentTime);

            Dao<IzxBugetItem, Long> budgetItemDao = getDao(IzxBugetItem.class);
            budgetItemDao.create(bugetItem1);
            budgetItemDao.create(bugetItem2);
            budgetItemDao.create(bugetItem3);
            budgetItemDao.create(bugetItem4);
            budgetItemDao.create(bugetItem5);


            IzxAddress addr1 = new IzxAddress("0001", "上海", "上海");
            IzxAddress addr2 = new IzxAddress("0002", "北京", "北京");
            IzxAddress addr3 = new IzxAddress("0003", "深圳", "深圳");
            IzxAddress addr4 = new IzxAddress("0004", "广州", "广东省广州");
            IzxAddress addr5 = new IzxAddress("0005", "苏州", "江苏省苏州");
            IzxAddress addr6 = new IzxAddress("0006", "南京", "江苏省南京");
            IzxAddress addr7 = new IzxAddress("0007", "杭州", "浙江省杭州");
            IzxAddress addr8 = new IzxAddress("0008", "厦门", "福建省厦门");
            IzxAddress addr9 = new IzxAddress("0009", "成都", "四川省成都");
            IzxAddress addr10 = new IzxAddress("0010", "重庆", "重庆");
            IzxAddress addr11 = new IzxAddress("0011", "武汉", "湖北省武汉");
            IzxAddress addr12 = new IzxAddress("0012", "西安", "陕西省西安");
            IzxAddress addr13 = new IzxAddress("0013", "海口", "海南省海口");
            IzxAddress addr14 = new IzxAddress("0014", "三亚", "海南省三亚");
            IzxAddress addr15 = new IzxAddress("0015", "天津", "天津");
            IzxAddress addr16 = new IzxAddress("0016", "东莞", "广东省东莞");
            IzxAddress addr17 = new IzxAddress("0017", "沈阳", "辽宁省沈阳");
            IzxAddress addr18 = new IzxAddress("0018", "大连", "吉林省大连");
            IzxAddress addr19 = new IzxAddress("0019", "济南", "山东省济南");


            Dao<IzxAddress, String> addressDao = getDao(IzxAddress.class);
            addressDao.create(addr1);
            addressDao.create(addr2);
            addressDao.create(addr3);
            addressDao.create(addr4);
            addressDao.create(addr5);
            addressDao.create(addr6);
            addressDao.create(addr7);
            addressDao.create(addr8);
            addressDao.create(addr9);
            addressDao.create(addr10);
            addressDao.create(addr11);
            addressDao.create(addr12);
            addressDao.create(addr13);
            addressDao.create(addr14);
            addressDao.create(addr15);
            addressDao.create(addr16);
            addressDao.create(addr17);
            addressDao.create(addr18);
            addressDao.create(addr19);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计指定项目中指定用户创建的未删除任务数
     */
    private long getCurrentTaskCount(Long projectIzxId, Long creatorId) {
        // Counts by loading every matching row and taking the list size. Any exception leaves the
        // count at 0, which addInitTaskData treats as having no tasks.
        long count = 0L;
        try {
            Dao<IzxTask, Long> taskDao = getDao(IzxTask.class);
            QueryBuilder<IzxTask, Long> queryBuilder = taskDao.queryBuilder();
            Where<IzxTask, Long> where = queryBuilder.where();
            where.eq("is_deleted", 0);
            where.and();
            where.eq("project_izxid", projectIzxId);
            where.and();
            where.eq("task_creator", creatorId);
            // The three conditions are joined with AND, so only live tasks of this creator in this
            // project are counted.
            List<IzxTask> taskList = taskDao.query(queryBuilder.prepare());
            if (taskList != null) {
                count = taskList.size();
            }
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * 当前用户在当前项目下没有任务时，按阶段创建默认任务
     */
    public void addInitTaskData() {
        // Reads the next task id once, then hands out consecutive ids in memory and advances the
        // stored counter a single time at the end. If getNextIzxid returns null, nextId.intValue()
        // throws NullPointerException, which this catch does not handle.
        try {
            Dao<IzxTask, Long> taskDao = getDao(IzxTask.class);
            Long nextId = getNextIzxid(Constants.BEAN_TYPE_TASK);
            int startId = nextId.intValue();
            IzxClientSetting clientSetting = getClientSetting();
            Long currentProjectId = clientSetting.getCurrentProjectId();
            Long currentUserId = clientSetting.getCurrentUserIzxId();
            // Default tasks are written only when the current user has no live task in the current
            // project, so a repeated call does not duplicate them.
            if (getCurrentTaskCount(currentProjectId, currentUserId) <= 0L) {
                // Runs over the nine seeded phases, with phase ids 1 to 9, and reads
                // RenovationData.phaseTasks[0..8]; that array must have at least nine rows.
                for (int phase = 0; phase < 9; phase++) {
                    for (int i = 0; i < RenovationData.phaseTasks[phase].length; i++) {
                        Long phaseId = (long) (phase + 1);
                        String taskName = RenovationData.phaseTasks[phase][i];
                        taskDao.create(new IzxTask(nextId, phaseId, taskName, currentProjectId, currentUserId));
                        nextId = nextId + 1L;
                    }
                }
                // The advance is the number of tasks created. For example, with device 3 and
                // counter 5, the first id is 300000005. If the phases hold 40 tasks in total,
                // nextId ends at 300000045 and the counter rises by 40 to 45. The subtraction
                // stays correct even if intValue wraps for large device numbers, since only the
                // difference is used.
                updateIzxidByCount(Constants.BEAN_TYPE_TASK, nextId.intValue() - startId);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Any version change drops every table, including settings and IdMap counters, and rebuilds
     * and reseeds them, so all local data is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {

        try {
            cleanAllData();
            onCreate(db, connectionSource);
        } catch (RuntimeException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 清除所有数据
     */
    public void cleanAllData() {

        // The ignoreErrors flag set to true makes a missing table a no-op instead of an exception,
        // so a partial schema can still be dropped.
        try {
            // 删除对应的表
            TableUtils.dropTable(connectionSource, IzxUser.class, true);
            TableUtils.dropTable(connectionSource, IzxBuget.class, true);
            TableUtils.dropTable(connectionSource, IzxAccounting.class, true);
            TableUtils.dropTable(connectionSource, IzxBugetItem.class, true);
            TableUtils.dropTable(connectionSource, IzxInviteAll.class, true);
            TableUtils.dropTable(connectionSource, IzxPhase.class, true);
            TableUtils.dropTable(connectionSource, IzxProject.class, true);
            TableUtils.dropTable(connectionSource, IzxProjectInvite.class, true);
            TableUtils.dropTable(connectionSource, IzxProjectRoom.class, true);
            TableUtils.dropTable(connectionSource, IzxProjectUser.class, true);
            TableUtils.dropTable(connectionSource, IzxProjectVersion.class, true);
            TableUtils.dropTable(connectionSource, IzxShopping.class, true);
            TableUtils.dropTable(connectionSource, IzxTask.class, true);
            TableUtils.dropTable(connectionSource, IzxTodo.class, true);
            TableUtils.dropTable(connectionSource, IzxUserThirdParty.class, true);
            TableUtils.dropTable(connectionSource, IzxClientSetting.class, true);
            TableUtils.dropTable(connectionSource, EditMap.class, true);
            TableUtils.dropTable(connectionSource, IdMap.class, true);
            TableUtils.dropTable(connectionSource, IzxDiary.class, true);
            TableUtils.dropTable(connectionSource, IzxAddress.class, true);
            TableUtils.dropTable(connectionSource, IzxMedia.class, true);

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 切换组群时清除其他组群setting数据
     */
    public void clearBackupUserSetting() {
        // Deletes every setting row except izxid 1, which removes the per-project backups stored
        // by changeProject. Failures are swallowed.
        try {
            Dao<IzxClientSetting, Long> userSettingDao = getDao(IzxClientSetting.class);
            DeleteBuilder<IzxClientSetting, Long> deleteBuilder = userSettingDao.deleteBuilder();
            Where<IzxClientSetting, Long> where = deleteBuilder.where();
            where.ne("izxid", 1);//不能删除izxid为1的数据
            userSettingDao.delete(deleteBuilder.prepare());
        } catch (Exception e) {

        }
    }

    /**
     * 切换用户时清空用户数据表，重新写入阶段及地址数据并清除备份设置
     */
    public void changeUser() {
        // Empties every table except IzxClientSetting and IdMap, so the live setting and the id
        // counters survive a user switch.
        try {
            TableUtils.clearTable(connectionSource, IzxUser.class);
            TableUtils.clearTable(connectionSource, IzxBuget.class);
            TableUtils.clearTable(connectionSource, IzxAccounting.class);
            TableUtils.clearTable(connectionSource, IzxBugetItem.class);
            TableUtils.clearTable(connectionSource, IzxInviteAll.class);
            TableUtils.clearTable(connectionSource, IzxProject.class);
            TableUtils.clearTable(connectionSource, IzxProjectInvite.class);
            TableUtils.clearTable(connectionSource, IzxProjectRoom.class);
            TableUtils.clearTable(connectionSource, IzxProjectUser.class);
            TableUtils.clearTable(connectionSource, IzxProjectVersion.class);
            TableUtils.clearTable(connectionSource, IzxShopping.class);
            TableUtils.clearTable(connectionSource, IzxTask.class);
            TableUtils.clearTable(connectionSource, IzxTodo.class);
            TableUtils.clearTable(connectionSource, IzxUserThirdParty.class);
            TableUtils.clearTable(connectionSource, EditMap.class);
            TableUtils.clearTable(connectionSource, IzxDiary.class);
            TableUtils.clearTable(connectionSource, IzxAddress.class);
            TableUtils.clearTable(connectionSource, IzxMedia.class);
            // Phases, budget items and addresses must be emptied before the reseed, because
            // addPhaseAndAddress inserts fixed primary keys.
            TableUtils.clearTable(connectionSource, IzxPhase.class);
            addPhaseAndAddress();
            // Runs after the reseed. If a clearTable call throws, both the reseed and this cleanup
            // are skipped.
            clearBackupUserSetting();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Not synchronized; the context from the first call is kept, and contexts passed in later
     * calls are ignored.
     */
    public static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }

        return dbHelper;
    }

    /**
     * Returns a raw cursor over every row of "test_table"; the caller owns the cursor and must
     * close it.
     */
    public Cursor select() {

        SQLiteDatabase db = getReadableDatabase();

        Cursor c = db.query("test_table", null, null, null, null, null, null);

        return c;
    }

    /**
     * 获取IdMap的操作接口
     *
     * @return Dao<IdMap, Integer>
     * @throws SQLException
     */
    public Dao<IdMap, Integer> getIdMapDao() throws SQLException {
        return getDao(IdMap.class);
    }


    /**
     * 获取对用户的操作接口
     *
     * @return Dao<IzxUser, Long>
     * @throws SQLException
     */
    public Dao<IzxUser, Long> getIzxUserDao() throws SQLException {
        return getDao(IzxUser.class);
    }

    /**
     * 获取当前用户对象，当前用户id取自IzxClientSetting
     *
     * @return IzxUser
     */
    public IzxUser getCurrentUser() {
        // The user id comes from the live setting. A null setting or null id yields null without a
        // query.
        try {
            Dao<IzxUser, Long> userDao = getIzxUserDao();

            Long currentUserId = null;
            IzxClientSetting clientSetting = getClientSetting();
            if (clientSetting != null && clientSetting.getCurrentUserIzxId() != null) {
                currentUserId = clientSetting.getCurrentUserIzxId();
            }
            if (currentUserId != null) {
                Log.i("getCurrentUser id:", currentUserId.toString());
                // queryForId returns null when no row has this id, and that null is also stored in
                // the static cache.
                IzxUser user = userDao.queryForId(currentUserId);
                // If the setting names a user whose row is missing, null is returned.
                currentUser = user;
            } else {
                Log.i("getCurrentUser id:", "");
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        // Returns the static field just assigned, so it matches the row found by this call.
        return currentUser;
    }

    /**
     * 获取当前用户izxid
     *
     * @return Long
     */
    public Long getCurrentUserId() {
        // getClientSetting returns null when its query fails, and this call then throws
        // NullPointerException.
        return getClientSetting().getCurrentUserIzxId();
    }

    /**
     * 获取设备编号，未缓存时从clientSetting读取
     *
     * @return Integer
     */
    public Integer getDeviceNumber() {
        // A device number of 0 is treated the same as an unset one and triggers a reload.
        if (deviceNumber == null || deviceNumber == 0) {
            IzxClientSetting clientSetting = getClientSetting();
            if (clientSetting != null) {
                deviceNumber = clientSetting.getDeviceNumber();
            }
        }
        return deviceNumber;
    }

    /**
     * 获取当前项目id
     *
     * @return Long
     */
    public Long getCurrentProjectId() {
        // Same dependency on getClientSetting as getCurrentUserId: a failed lookup makes this
        // throw NullPointerException.
        return getClientSetting().getCurrentProjectId();
    }

    /**
     * 保存客户端设置信息
     */
    public void saveClientSetting(IzxClientSetting clientSetting) {
        // A null argument is ignored. createOrUpdate inserts or replaces by izxid, so passing a
        // setting whose izxid is not 1 writes a backup row rather than the live setting.
        if (clientSetting != null) {
            try {
                Dao<IzxClientSetting, Long> settingDao = getDao(IzxClientSetting.class);
                settingDao.createOrUpdate(clientSetting);
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
    }

    /**
     * 获取clientSetting信息，不存在时创建izxid为1的设置
     *
     * @return IzxClientSetting
     */
    public IzxClientSetting getClientSetting() {
        // Row 1 is the live setting and is created empty on first access. Any exception, including
        // one from the insert, yields null.
        IzxClientSetting clientSetting = null;
        try {
            Dao<IzxClientSetting, Long> settingDao = getDao(IzxClientSetting.class);
            clientSetting = settingDao.queryForId(1l);
            if (clientSetting == null) {
                clientSetting = new IzxClientSetting();
                clientSetting.setIzxid(1l);
                settingDao.create(clientSetting);
            }
        } catch (Exception e) {
            clientSetting = null;
        }
        return clientSetting;
    }

    /**
     * 切换项目,组群其实就是项目，该接口即提供切换组群也提供切换项目
     *
     * @param project 目标项目
     * @return int(1为无备份文件恢复，0为成功恢复，-1为切换失败)
     */
    public int changeProject(IzxProject project) {
        //暂存当前设置
        IzxClientSetting currentSetting = getClientSetting();
        // The current setting is fetched before this check, so a null project still touches the
        // settings table.
        if (project == null) return -1;
        try {
            Dao<IzxClientSetting, Long> settingDao = getDao(IzxClientSetting.class);
            //暂存当前设置
            currentSetting.setIzxid(currentSetting.getCurrentProjectId());
            settingDao.createOrUpdate(currentSetting);
            //读取目标组群的备份设置,存在则恢复并返回0备份文件恢复；不存在则替换当前设置项目id,并返回1,无备份文件恢复
            IzxClientSetting clientSetting = settingDao.queryForId(project.getIzxid());
            // Restore path: the backup is re-keyed to 1 and written over the live row. The four
            // updated counters are reset, while the backup row under the project id is left in
            // place.
            if (clientSetting != null) {
                clientSetting.setIzxid(1L);
                clientSetting.setUpdatedBilling(0);
                clientSetting.setUpdatedDiary(0);
                clientSetting.setUpdatedShopping(0);
                clientSetting.setUpdatedTodo(0);
                settingDao.createOrUpdate(clientSetting);
                return 0;
            } else {
                // Fallback path: the same backup write is repeated. The object is then reused as
                // the new live setting, and its sync code, time and version are reset for the
                // target project.
                currentSetting.setIzxid(currentSetting.getCurrentProjectId());
                settingDao.createOrUpdate(currentSetting);
                clientSetting = currentSetting;
                clientSetting.setIzxid(1L);
                clientSetting.setCurrentProjectId(project.getIzxid());

                clientSetting.setCurrentProjectName(project.getName());
                clientSetting.setCurrentVersionId(0L);
                clientSetting.setLogout(false);
                clientSetting.setSyncCode(null);
                clientSetting.setSyncTime(null);
                clientSetting.setUpdateAt(0L);
                clientSetting.setUpdatedBilling(0);
                clientSetting.setUpdatedDiary(0);
                clientSetting.setUpdatedShopping(0);
                clientSetting.setUpdatedTodo(0);
                // Uses update, not create, since row 1 already exists after getClientSetting.
                // Return values are 0 for a restore, 1 for a fresh setting, and -1 for a null
                // project or a SQLException.
                settingDao.update(clientSetting);
                return 1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 添加一个待编辑日志id
     *
     * @param editBeanId 要创建的id
     * @param realBeanId izx_id_map表中对应bean的id
     */
    public void addEditMapId(Long editBeanId, Integer realBeanId) {
        // Creates an unlocked EditMap linking a temporary edit id to a real bean id. A duplicate
        // edit id makes create fail, and the SQLException is only printed.
        try {
            Dao<EditMap, Long> editMapDao = getDao(EditMap.class);
            EditMap editMap = new EditMap(editBeanId, realBeanId);
            editMap.setLocked(false);
            editMapDao.create(editMap);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下一个可用的编辑日志id，取EditMap记录数的负数再减1
     *
     * @return Long
     */
    public Long getNextEditMapId() {
        // Derives the id from the row count. With 0 rows it returns -1, and with 3 rows it returns
        // -4. Errors also return -1, the same value as for an empty table.
        try {
            Dao<EditMap, Long> editMapDao = getDao(EditMap.class);
            Long count = editMapDao.countOf();
            Long negaCount = count * -1;
            return negaCount - 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return -1L;
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }

    }

    /**
     * 更新指定id的EditMap对象
     *
     * @param id
     */
    public void updateEditMapId(Long id) {
        // Reads the row and writes it back as read; an unknown id does nothing.
        try {
            Dao<EditMap, Long> editMapDao = getDao(EditMap.class);
            EditMap editMap = editMapDao.queryForId(id);
            if (editMap != null) {
                editMapDao.update(editMap);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取下一个izxid，由设备编号*100000000加上IdMap中的beanId组成
     *
     * @param mapKey IdMap的键
     * @return Long
     */
    public Long getNextIzxid(Integer mapKey) {
        try {
            // Does not advance the counter, so repeated calls return the same id until
            // updateNextIzxid or updateIzxidByCount runs. It returns null when the key has no
            // IdMap row, when the setting is missing, when the cached values are null, or on any
            // exception.
            Long nextId = 1l;
            // The static deviceNumber and projectId are reloaded only while one of them is null or
            // 0; updateDeviceNumber refreshes the cached device number itself.
            if (deviceNumber == null || deviceNumber == 0 || projectId == null || projectId == 0) {
                IzxClientSetting clientSetting = getClientSetting();
                if (clientSetting != null) {
                    deviceNumber = clientSetting.getDeviceNumber();
                    projectId = clientSetting.getCurrentProjectId();
                }
            }
            Dao<IdMap, Integer> idMapDao = getIdMapDao();
            IdMap idMap = idMapDao.queryForId(mapKey);
            if (idMap != null) {
                if (projectId != null && deviceNumber != null) {
                    // The long literal makes the multiplication 64-bit, so it cannot overflow int.
                    // For example, device 3 and beanId 17 give 300000017.
                    nextId = idMap.getBeanId() + (deviceNumber * 100000000L);
                } else {
                    return null;
                }

            } else {
                return null;
            }
            return nextId;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将指定IdMap的beanId增加countPlus
     *
     * @return 找到并更新时返回true
     */
    public boolean updateIzxidByCount(Integer mapKey, int countPlus) {
        // Advances the counter by countPlus and sets the modified flag. It returns false when the
        // key has no row or the update fails.
        try {
            Dao<IdMap, Integer> mapDao = getIdMapDao();
            IdMap idMap = mapDao.queryForId(mapKey);
            if (idMap != null) {
                Long nextId = idMap.getBeanId() + countPlus;
                idMap.setBeanId(nextId);
                idMap.setModified(true);
                mapDao.update(idMap);
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改Map对象
     *
     * @return boolean
     */
    public boolean updateNextIzxid(Integer mapKey) {
        // Single-step form of updateIzxidByCount, meant to follow one getNextIzxid call.
        try {
            Dao<IdMap, Integer> mapDao = getIdMapDao();
            IdMap idMap = mapDao.queryForId(mapKey);
            if (idMap != null) {
                Long nextId = idMap.getBeanId() + 1;
                idMap.setBeanId(nextId);
                idMap.setModified(true);
                mapDao.update(idMap);
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新设备编号
     *
     * @param deviceNumber
     */
    public void updateDeviceNumber(Integer deviceNumber) {
        // Writes the number into live row 1, then into the static cache, so the next getNextIzxid
        // uses it without reloading.
        try {
            Dao<IzxClientSetting, Long> settingDao = getDao(IzxClientSetting.class);
            IzxClientSetting clientSetting = getClientSetting();
            clientSetting.setDeviceNumber(deviceNumber);
            //izxid 应该为1l
            settingDao.update(clientSetting);
            DBHelper.deviceNumber = deviceNumber;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过用户id获取当前项目中成员的昵称
     *
     * @param userIzxId
     * @return String
     */
    public String getProjectUserNameById(Long userIzxId) {
        // The map keys are column names, combined with AND. It returns the first live member's
        // nickname in the current project, or "" when none matches or the query fails.
        try {
            Dao<IzxProjectUser, Long> userDao = getDao(IzxProjectUser.class);
            Map<String, Object> valueMap = new HashMap<String, Object>();
            valueMap.put("is_deleted", 0);
            valueMap.put("project_izxid", getCurrentProjectId());
            valueMap.put("user_izxid", userIzxId);
            List<IzxProjectUser> userList = userDao.queryForFieldValues(valueMap);
            if (userList != null && userList.size() > 0) {
                return userList.get(0).getUserNickName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通过项目成员对象的id获取当前项目中成员的昵称
     *
     * @param projectUserId
     * @return String
     */
    public String getProjectUserNameByPId(Long projectUserId) {
        // Same as getProjectUserNameById but matches the project-user row's own izxid instead of
        // the user id.
        try {
            Dao<IzxProjectUser, Long> userDao = getDao(IzxProjectUser.class);
            Map<String, Object> valueMap = new HashMap<String, Object>();
            valueMap.put("is_deleted", 0);
            valueMap.put("project_izxid", getCurrentProjectId());
            valueMap.put("izxid", projectUserId);
            List<IzxProjectUser> userList = userDao.queryForFieldValues(valueMap);
            if (userList != null && userList.size() > 0) {
                return userList.get(0).getUserNickName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通过用户id获取用户账号
     *
     * @param userIzxid
     * @return String
     */
    public String getUserNameById(Long userIzxid) {
        // Returns the account of the user row with this id, or "" when it is absent or the query
        // fails.
        try {
            Dao<IzxUser, Long> userDao = getDao(IzxUser.class);
            IzxUser user = userDao.queryForId(userIzxid);
            if (user != null) {
                return user.getAccount();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取所有预算项目
     *
     * @return List<IzxBugetItem>
     */
    public List<IzxBugetItem> getBudgetItems() {
        // Only the first successful call queries the table; a SQLException returns null and leaves
        // the cache unset for a retry.
        try {
            if (budgetItems == null) {
                Dao<IzxBugetItem, Long> budgetItemDao = getDao(IzxBugetItem.class);
                budgetItems = budgetItemDao.queryForAll();
            }
            return budgetItems;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取指定id的日志多媒体对象
     *
     * @param mediaId
     * @return IzxMedia
     */
    public IzxMedia getMediaById(Long mediaId) {
        // Returns null both when the id has no row and when the query fails.
        try {
            Dao<IzxMedia, Long> mediaDao = getDao(IzxMedia.class);
            return mediaDao.queryForId(mediaId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据指定逗号连接的id字符串返回媒体对象列表
     *
     * @param bigIdString
     * @return List<IzxMedia>
     */
    public List<IzxMedia> getMediaByIdString(String bigIdString) {
        // A blank string returns null. Each comma-separated piece is parsed with Long.parseLong,
        // so a non-numeric piece throws NumberFormatException out of this method. Unknown ids add
        // null entries, so "12,15" yields two elements even if one is missing. A string of only
        // commas splits to an empty array and returns null.
        if (FormatUtils.isBlank(bigIdString)) return null;

        String[] mediaIds = bigIdString.split(",");
        if (mediaIds != null && mediaIds.length > 0) {
            List<IzxMedia> lisMedias = new ArrayList<IzxMedia>();
            for (int i = 0; i < mediaIds.length; i++) {
                lisMedias.add(getMediaById(Long.parseLong(mediaIds[i])));
            }
            return lisMedias;
        }
        return null;
    }
}
