/*
 * Reads and writes shopping records through OrmLite for the project that dbHelper reports as
 * current, and saves a shopping record together with its images, task and budget under one
 * savepoint. Most queries filter on is_deleted = 0 and project_izxid. The reminder queries split
 * on notify_time against the clock: upcoming means later than now and overdue means earlier, and
 * both skip rows already shown or completed. New records take ids from dbHelper.getNextIzxid, and
 * updateNextIzxid advances that counter after use. Errors are printed, then lookups return null or
 * an empty list and writes return false.
 */
package com.jalnetor.zxc.db;

import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.common.FormatUtils;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

public final class ShoppingDao extends BaseDao {
	
	/**
	 * Static, so every ShoppingDao instance shares it, and each getShoppingDao call overwrites it.
	 */
	private static Dao<IzxShopping, Long> shoppingDao;
	
	public ShoppingDao(DBHelper dbHelper) {
		// dbHelper is inherited from BaseDao, and every query, id counter and current project or
		// user lookup here goes through it.
		this.dbHelper = dbHelper;
	}
	
	/**
	 * Creates the media row as given and turns an SQLException into false, so
	 * saveShoppingWithTaskAndBudget can stop and roll back.
	 */
	private boolean insertMedia(IzxMedia izxMedia) {
		Dao<IzxMedia, Long> mediaDao = null;
		
		try {
			mediaDao = dbHelper.getDao(IzxMedia.class);
			mediaDao.create(izxMedia);
			
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
     * 获取IzxShopping类的Dao
     * @return Dao<IzxShopping, Long> IzxShopping的Dao
     */
    private Dao<IzxShopping, Long> getShoppingDao() {
        Dao<IzxShopping, Long> shoppingDao = null;
        try {
            shoppingDao = dbHelper.getDao(IzxShopping.class);
            ShoppingDao.shoppingDao = shoppingDao;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Is null when getDao threw, after the trace has been printed.
        return shoppingDao;
    }

    /**
     * 根据shoppingId查询购物记录
     * @param shoppingId 购物id
     * @return IzxShopping 购物对象
     */
    public final IzxShopping getShoppingById(Long shoppingId) {
    	IzxShopping shopping = null;
        try {
            Dao<IzxShopping, Long> shopDao = getShoppingDao();
            // queryForId gives null when no row has this id.
            shopping = shopDao.queryForId(shoppingId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return shopping;
    }

    /**
     * 获得所有未完成的（当前时间已经超过提醒时间的除外）购物记录列表
     * @return List<IzxShopping> 购物对象列表
     */
    public final List<IzxShopping> getUpcomingShoppings() {
        List<IzxShopping> shops = null;
        try {
            Dao<IzxShopping, Long> shopDao = getShoppingDao();
            QueryBuilder<IzxShopping, Long> queryBuilder = shopDao.queryBuilder();
            // Keeps live reminders: not deleted, in the current project, notify_time strictly
            // after now, is_showed anything but 1, and not completed. Each clause is joined to the
            // next by an explicit and().
            Where<IzxShopping, Long> where = queryBuilder.where();
            where.eq("is_deleted", 0);
            where.and();
            where.eq("project_izxid", dbHelper.getCurrentProjectId());
            where.and();
            where.gt("notify_time", System.currentTimeMillis());
            where.and();
            where.ne("is_showed", 1);
            where.and();
            where.eq("is_completed", 0);
            // Earliest reminder comes first.
            queryBuilder.orderBy("notify_time", true);
            PreparedQuery<IzxShopping> preparedQuery = queryBuilder.prepare();

            shops = getShoppingDao().query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            // On error the caller gets an empty list, not null.
            shops = new ArrayList<IzxShopping>();
        }

        return shops;
    }
    
    /**
     * 根据创建日期查询指定日期的购物记录
     * @param date 指定的日期
     * @return List<IzxShopping> 指定日期的购物记录列表
     */
    public final List<IzxShopping> getShoppingsByDate(String date) {
    	 List<IzxShopping> shops = null;
    	 Long start = FormatUtils.parseDate(date);
    	 // An unparsable date gives a null start, and that leads to the empty list in the else
    	 // branch.
    	 if (null != start) {
    		 // The end is one day of milliseconds later: 24*60*60*1000 = 86,400,000. For example,
    		 // start 1,000,000 gives end 87,400,000.
    		 Long end = start.longValue() + 24 * 60 * 60 * 1000L;
	         try {
	             Dao<IzxShopping, Long> shopDao = getShoppingDao();
	             QueryBuilder<IzxShopping, Long> queryBuilder = shopDao.queryBuilder();
	             // between is inclusive at both ends, so a record whose create_time equals end
	             // also matches.
	             Where<IzxShopping, Long> where = queryBuilder.where();
	             where.eq("is_deleted", 0);
	             where.and();
	             where.eq("project_izxid", dbHelper.getCurrentProjectId());
	             where.and();
	             where.between("create_time", start, end);
	             // Uncompleted rows (0) are listed before completed ones, and the newest creation
	             // comes first within each group.
	             queryBuilder.orderBy("is_completed", true);
	             queryBuilder.orderBy("create_time", false);
	             PreparedQuery<IzxShopping> preparedQuery = queryBuilder.prepare();
	
	             shops = getShoppingDao().query(preparedQuery);
	         } catch (SQLException e) {
	             e.printStackTrace();
	             shops = new ArrayList<IzxShopping>();
	         }
    	 }
    	 else {
    		 shops = new ArrayList<IzxShopping>();
    	 }
         return shops;
    }
    
    /**
     * 根据完成状态查询购物记录
     * @param isCompleted 是否完成 true:完成 false:未完成
     * @return List<IzxShopping> 指定完成状态的购物记录列表
     */
    public final List<IzxShopping> getShoppingsByCompletion(boolean isCompleted) {
        // Unlike the other list queries, shops stays null when an SQLException is thrown.
        List<IzxShopping> shops = null;
        try {
            Dao<IzxShopping, Long> dao = getShoppingDao();

            QueryBuilder<IzxShopping, Long> queryBuilder = dao.queryBuilder();
            Where<IzxShopping, Long> where = queryBuilder.where();
            where.eq("is_deleted", 0);
            where.and();
            where.eq("project_izxid", dbHelper.getCurrentProjectId());
            where.and();
            // Exactly one is_completed clause must follow the and() above. This picks the value to
            // compare: 1 for completed and 0 otherwise.
            if (isCompleted) {
            	where.eq("is_completed", 1);
            }
            else {
            	where.eq("is_completed", 0);
            }
            
            // Most recently modified comes first.
            queryBuilder.orderBy("modify_time", false);
            PreparedQuery<IzxShopping> preparedQuery = queryBuilder.prepare();

            shops = dao.query(preparedQuery);
            
            if (null == shops) {
        		shops = new ArrayList<IzxShopping>();
        	}
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return shops;
    }
	
	/**
	 * createOrUpdate inserts when no row has this id and updates otherwise. No id, flags or
	 * timestamps are set here.
	 */
	public final boolean saveShopping(IzxShopping shop) {
        try {
            dbHelper.getDao(IzxShopping.class).createOrUpdate(shop);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
	
	/**
	 * Saves a shopping with optional images, task and budget under one savepoint. It commits only
	 * when every step reports success, and rolls back otherwise. Links are written onto the
	 * shopping before it is saved last: image ids go into images, and task and budget ids are
	 * linked when those are not deleted.
	 */
	public final boolean saveShoppingWithTaskAndBudget(IzxShopping shopping, IzxBuget buget,
			IzxTask task, List<IzxMedia> images) {
        boolean result = true;
        Savepoint savepoint = null;

        // Wraps the writable database in a read-write connection so the savepoint can cover every
        // write below.
        AndroidDatabaseConnection conn = new AndroidDatabaseConnection(dbHelper.getWritableDatabase(),
                        true);
        try {
            savepoint = conn.setSavePoint("saveShopWithTaskAndBudget");

            // A null izxid marks a new record. It takes the next shopping id, then the counter is
            // advanced so the next new record gets a different one.
            if (null == shopping.getIzxid()) {
            	shopping.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_SHOPPING));
            	dbHelper.updateNextIzxid(Constants.BEAN_TYPE_SHOPPING);
            	
            	shopping.setIsDeleted(0);
            	shopping.setIsCompleted(0);
            	shopping.setIsShowed(0);
            	shopping.setCreateTime(System.currentTimeMillis());
            	// On creation, modifyTime equals createTime.
            	shopping.setModifyTime(shopping.getCreateTime());
            	shopping.setStatus(1);
            	shopping.setProjectIzxid(dbHelper.getCurrentProjectId());
            	shopping.setShoppingCreator(dbHelper.getCurrentUserId());
            }
            else {
            	// An existing record only gets a fresh modifyTime, and status 0 is moved to 2.
            	// Other status values are left alone.
            	shopping.setModifyTime(System.currentTimeMillis());
            	if (0 == shopping.getStatus()) {
            		shopping.setStatus(2);
            	}
            }
            
            if (null != images && images.size() > 0) {
            	// comma-separated ids of the image media
            	String izxids = "";
            	for (int i = 0; i < images.size(); i++) {
            		IzxMedia media = images.get(i);
            		// Only media without an id are inserted. Media that already have one are just
            		// added to the id list.
            		if (null == media.getIzxid()) {
            			media.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_MEDIA));
            			media.setProjectIzxid(dbHelper.getCurrentProjectId());
            			media.setIsDeleted(0);
            			media.setIsLocalized(2);
            			media.setStatus(1);
            			
            			boolean ok = insertMedia(media);
                		if (ok) {
                			// Only type 0 media go into the id list, though media of other types
                			// are still inserted.
                			if (media.getType() == 0) {
                				izxids += media.getIzxid().toString();
                				// The separator depends on the item's position in images, not on
                				// whether a later item is type 0. For example, 7 (type 0) followed
                				// by 8 (type 1) gives "7," and the trim below makes it "7".
                				if (i < images.size() - 1) {
                					izxids += ",";
                				}
                			}
                			// The media counter advances only after a successful insert, so a
                			// failed item leaves it where it was.
                			dbHelper.updateNextIzxid(Constants.BEAN_TYPE_MEDIA);
                		}
                		else {
                			// Stops at the first failed insert and skips later images. The steps
                			// below still run, but the savepoint is rolled back at the end.
                			result = false; 
                			break;
                		}
            		}
            		else{
            			if (media.getType() == 0) {
            				izxids += media.getIzxid().toString();
            				if (i < images.size() - 1) {
            					izxids += ",";
            				}
            			}
            		}
            	}
            	// A separator is added after each type 0 id but the last item, so one can trail.
            	if (izxids.endsWith(",")) izxids = izxids.substring(0, izxids.length() - 1);
            	// Replaces any previous value. When images is null or empty this block is skipped
            	// and the stored value stays.
            	shopping.setImages(izxids);
            }
            
            // Runs after the shopping id is set above, because a new task copies the shopping's
            // name, creator and izxid.
            if (null != task) {
            	TaskDao taskDao = new TaskDao(dbHelper);
            	if (null == task.getIzxid()) {
            		task.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_TASK));
            		task.setFrom(2);
            		task.setTaskContent(shopping.getShoppingName());
            		task.setTaskCreator(shopping.getShoppingCreator());
            		task.setShoppingIzxid(shopping.getIzxid());
            		dbHelper.updateNextIzxid(Constants.BEAN_TYPE_TASK);
            		
            		// insertTask also resets the completion, status, project and deleted fields
            		// before creating the row.
            		boolean ok = taskDao.insertTask(task);
            		if (!ok) {
            			result = false;
            		}
            	}
            	else {
            		// An existing task is written with status forced to 2.
            		boolean rs = taskDao.updateTaskStatus(task);
            		if (!rs) result = false;
            	}
            	
            	// A deleted task is still saved but not linked, so the shopping keeps its previous
            	// taskIzxid.
            	if (task.getIsDeleted() == 0) {
            		shopping.setTaskIzxid(task.getIzxid());
            	}
            }
            
            // A new budget copies the name, creator, id, price, number and amount from the
            // shopping and uses the fixed item id 5. An existing one goes through saveBudget.
            if (null != buget) {
            		BudgetDao budgetDao = new BudgetDao(dbHelper);
            		if (null == buget.getIzxid()) {
            			buget.setIzxid(dbHelper.getNextIzxid(Constants.BEAN_TYPE_BUDGET));
            			buget.setBugetName(shopping.getShoppingName());
            			buget.setBugetCreator(shopping.getShoppingCreator());
            			buget.setShoppingIzxid(shopping.getIzxid());
            			buget.setBugetItemIzxid(5L);
            			buget.setPrice(shopping.getPrice());
                        buget.setNumber(shopping.getNumber());
                        buget.setAmount(shopping.getAmount());
            			dbHelper.updateNextIzxid(Constants.BEAN_TYPE_BUDGET);
            			boolean ok = budgetDao.createBudget(buget);
            			if (!ok) {
            				result = false;
            			}
            		}
            		else {
            			boolean rs = budgetDao.saveBudget(buget);
            			if (!rs) result = false;
            		}
            		
            		// Same linking rule as for the task: only a budget that is not deleted is
            		// linked.
            		if (buget.getIsDeleted() == 0) {
            			shopping.setBugetIzxid(buget.getIzxid());
            		}
            }
            
            // The shopping is written last, once its links are set. If this write fails, the
            // media, task and budget written above are rolled back too.
            boolean bl = saveShopping(shopping);
            if (!bl) result = false;
            
            // A single false from any step rolls back everything since the savepoint.
            if (result) {
                conn.commit(savepoint);
            } else {
                conn.rollback(savepoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                conn.rollback(savepoint);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            result = false;
        }

        return result;
    }
	
	/**
     * 获取所有过期提醒的项
     * @return List<IzxShopping> 所有过期提醒的购物对象列表
     */
    public final List<IzxShopping> getOverdueShoppings() {
        List<IzxShopping> shops = null;
        try {
            Dao<IzxShopping, Long> shopDao = getShoppingDao();
            QueryBuilder<IzxShopping, Long> queryBuilder = shopDao.queryBuilder();
            // Uses the same filters as getUpcomingShoppings except that notify_time must be
            // strictly before now. A row whose notify_time equals the clock reading appears in
            // neither list.
            Where<IzxShopping, Long> where = queryBuilder.where();
            where.eq("is_deleted", 0);
            where.and();
            where.eq("project_izxid", dbHelper.getCurrentProjectId());
            where.and();
            where.lt("notify_time", System.currentTimeMillis());
            where.and();
            where.ne("is_showed", 1);
            where.and();
            where.eq("is_completed", 0);
            // Oldest reminder comes first.
            queryBuilder.orderBy("notify_time", true);
            PreparedQuery<IzxShopping> preparedQuery = queryBuilder.prepare();

            shops = getShoppingDao().query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            shops = new ArrayList<IzxShopping>();
        }

        return shops;
    }
    
    /**
     * 根据更新标记获取该项目未完成且提醒时间未到的购物记录，按提醒时间升序
     * @param updatedAt 更新标记，为null时返回空列表
     * @return List<IzxShopping> 购物记录列表
     */
    public final List<IzxShopping> getShoppingsByUpdatedAt(Long updatedAt) {
        List<IzxShopping> izxShops = null;
        // A null updatedAt returns an empty list without touching the database.
        if (null == updatedAt) {
        	izxShops = new ArrayList<IzxShopping>();
        }
        else {
            try {
                Dao<IzxShopping, Long> shopDao = getShoppingDao();

                QueryBuilder<IzxShopping, Long> queryBuilder = shopDao.queryBuilder();
                // Uses the live-reminder filters of getUpcomingShoppings plus an exact match on
                // updated_at.
                Where<IzxShopping, Long> where = queryBuilder.where();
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
                PreparedQuery<IzxShopping> preparedQuery = queryBuilder.prepare();

                izxShops = getShoppingDao().query(preparedQuery);
            } catch (SQLException e) {
                e.printStackTrace();
                izxShops = new ArrayList<IzxShopping>();
            }
        }

        return izxShops;
    }
    
    /**
     * 获取该项目所有购物记录列表
     * @param excludeDeleted 是否排除已删除的记录
     * @return List<IzxShopping> 该项目购物记录列表
     */
    public final List<IzxShopping> getProjectShoppings(boolean excludeDeleted) {
        List<IzxShopping> shops = null;
        try {
            Dao<IzxShopping, Long> shopDao = getShoppingDao();

            QueryBuilder<IzxShopping, Long> queryBuilder = shopDao.queryBuilder();
            Where<IzxShopping, Long> where = queryBuilder.where();
            // The and() is added only together with the deleted filter, so with excludeDeleted
            // false the project id is the only condition.
            if (excludeDeleted) {
            	where.eq("is_deleted", 0);
                where.and();
            }
            
            where.eq("project_izxid", dbHelper.getCurrentProjectId());
            queryBuilder.orderBy("notify_time", true);
            PreparedQuery<IzxShopping> preparedQuery = queryBuilder.prepare();

            shops = getShoppingDao().query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            shops = new ArrayList<IzxShopping>();
        }

        return shops;
    }
    
    /** 所有项目的购物记录 */
    public final List<IzxShopping> getAllShoppings(boolean excludeDeleted) {
        try {
            // Not limited to the current project. With excludeDeleted set, only rows with
            // is_deleted = 0 are returned.
            return excludeDeleted ? getShoppingDao().queryForEq("is_deleted", 0) : getShoppingDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<IzxShopping>();
        }
    }

    /**
     * 更新购物记录
     * @param shopping 购物记录
     * @return boolean true:成功 false:失败
     */
    public final boolean updateShopping(IzxShopping shopping) {
        boolean result = false;
        if (null != shopping) {
            try {
            	// Status 0 becomes 2 before writing, as in the other update paths here.
            	if (0 == shopping.getStatus()) {
            		shopping.setStatus(2);
            	}
                getShoppingDao().update(shopping);

                // True whenever update throws no SQLException, whatever row count it returns.
                result = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 标记所有提醒过的项
     * @return boolean
     */
    public final boolean markOverdueShoppingsShown() {
        boolean result = true;

        try {
            UpdateBuilder<IzxShopping, Long> updateBuilder = getShoppingDao().updateBuilder();
            updateBuilder.updateColumnValue("is_showed", 1);
            // Matches the rows getOverdueShoppings returns at this moment and sets is_showed to 1,
            // which drops them from both reminder queries.
            Where<IzxShopping, Long> where = updateBuilder.where();
            where.eq("is_deleted", 0);
            where.and();
            where.eq("project_izxid", dbHelper.getCurrentProjectId());
            where.and();
            where.lt("notify_time", System.currentTimeMillis());
            where.and();
            where.ne("is_showed", 1);
            where.and();
            where.eq("is_completed", 0);

            PreparedUpdate<IzxShopping> preparedUpdate = updateBuilder.prepare();
            getShoppingDao().update(preparedUpdate);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }
    
    /**
     * 更新购物记录完成状态
     * @param shopping 购物记录
     * @return boolean true:成功 false:失败
     */
    public final boolean toggleShoppingCompleted(IzxShopping shopping) {
        boolean result = false;
        if (null != shopping && null != shopping.getIzxid()) {
        	Long izxid = shopping.getIzxid();
        	try {
        		Dao<IzxShopping, Long> shoppingDao = getShoppingDao();
        		// Toggles the stored row found by this id. When no row has that id, nothing is
        		// written and the result stays false.
        		IzxShopping model = shoppingDao.queryForId(izxid);
        		if (null != model) {
        			// completedAt and whoCompleted are set only when completing, and reopening
        			// leaves them. modifyTime below is stamped now in both cases.
        			if (model.getIsCompleted() == 0) {
        				// completedAt and whoCompleted are stamped only on completion, so they
        				// describe the last completion.
        				model.setCompletedAt(System.currentTimeMillis());
        				model.setWhoCompleted(dbHelper.getCurrentUserId());
        				model.setIsCompleted(1);
        			}
        			else {
        				model.setIsCompleted(0);
        			}
        			
        			if (0 == model.getStatus()) {
                		model.setStatus(2);
                	}
        			
        			model.setModifyTime(System.currentTimeMillis());
        			shoppingDao.update(model);
        			result = true;
        		}
        	} catch (SQLException e) {
        		e.printStackTrace();
        	}
        }

        return result;
    }
	
}
