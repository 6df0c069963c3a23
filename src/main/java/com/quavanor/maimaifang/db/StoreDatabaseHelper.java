/*
 * Opens the app's single ORMLite database file, fangdamai_store.db, at version 1 through one
 * shared helper. It lists the entity classes whose tables the database holds, and it turns off the
 * object cache on each DAO returned by getDao or getRuntimeExceptionDao.
 */
package com.quavanor.maimaifang.db;

import android.content.Context;

import com.quavanor.core.db.BaseDatabaseHelper;
import com.quavanor.core.db.BaseEntity;
import com.quavanor.maimaifang.bean.Convert;
import com.quavanor.maimaifang.bean.CustomerSearchBean;
import com.quavanor.maimaifang.bean.SearchBean;
import com.quavanor.maimaifang.bean.UserInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Single database quavanor store.db at schema version 1. Adding an entity or changing a column needs
 * the version raised for an upgrade to run.
 */
public class StoreDatabaseHelper extends BaseDatabaseHelper {
	private static StoreDatabaseHelper instance;
	
	public StoreDatabaseHelper(Context context) {
        super(context, "fangdamai_store.db", null, 1);
    }
	
	public static StoreDatabaseHelper getInstance(Context context){
        if(instance == null){
            // Uses the application context, so the long-lived static helper does not keep alive
            // any Activity passed in.
            instance = new StoreDatabaseHelper(context.getApplicationContext());
        }
        
        return instance;
    }

	// Entity classes whose tables this database holds
	@Override
	protected ArrayList<Class<? extends BaseEntity>> getEntityClasses() {
		ArrayList<Class<? extends BaseEntity>> list = new ArrayList<Class<? extends BaseEntity>>();
		list.add(UserInfo.class);
		list.add(Convert.class);
		list.add(SearchBean.class);
		list.add(CustomerSearchBean.class);
		return list;
	}
	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
	    D dao =  super.getDao(clazz);
	    // With the cache off, every query builds fresh objects, so two reads of one id give
	    // separate instances, and a change to one is not seen through the other until it is saved
	    // and read again.
	    dao.setObjectCache(false);
	    return dao;
	}
	
	@Override
	public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(
	        Class<T> clazz) {
	    D runtimeExceptionDao = super.getRuntimeExceptionDao(clazz);
	    runtimeExceptionDao.setObjectCache(false);
	    return runtimeExceptionDao;
	}
}
