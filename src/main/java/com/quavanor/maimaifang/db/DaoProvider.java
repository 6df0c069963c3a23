/*
 * Hands out Integer-keyed ORMLite DAOs for the four stored entities by asking the
 * StoreDatabaseHelper singleton, so the first call to any getter creates the helper.
 * RuntimeExceptionDao wraps SQL failures in unchecked exceptions, so callers need no try/catch for
 * SQLException.
 */
package com.quavanor.maimaifang.db;

import android.content.Context;

import com.quavanor.maimaifang.bean.Convert;
import com.quavanor.maimaifang.bean.CustomerSearchBean;
import com.quavanor.maimaifang.bean.SearchBean;
import com.quavanor.maimaifang.bean.UserInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * @Description 数据库操作类提供者
 * 
 */
public class DaoProvider {
	/**
	 * Each getter asks the shared helper, so every DAO here is bound to the same quavanor store
	 * database.
	 */
	public static RuntimeExceptionDao<UserInfo, Integer> getUserInfoDao(Context context){
	    // The Integer key type matches UserInfo's int id column, which is the primary key.
	    return StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(UserInfo.class);
	}
	
	public static RuntimeExceptionDao<Convert, Integer> getConvertDao(Context context){
	    return StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(Convert.class);
	}
	
	public static RuntimeExceptionDao<SearchBean, Integer> getSearchBeanDao(Context context){
	    return StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(SearchBean.class);
	}
	
	public static RuntimeExceptionDao<CustomerSearchBean, Integer> getCustomerSearchBeanDao(Context context){
	    return StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(CustomerSearchBean.class);
	}
}
