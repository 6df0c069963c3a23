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
	    RuntimeExceptionDao<UserInfo, Integer> userInfoDao = StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(UserInfo.class);
	    return userInfoDao;
	}
	
	public static RuntimeExceptionDao<Convert, Integer> getConvertDao(Context context){
	    RuntimeExceptionDao<Convert, Integer> convertDao = StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(Convert.class);
	    return convertDao;
	}
	
	/**
	 * Each of these throws RuntimeExceptions instead of SQLException, so callers get no checked
	 * exception for database errors.
	 */
	public static RuntimeExceptionDao<SearchBean, Integer> getSearchBeanDao(Context context){
	    RuntimeExceptionDao<SearchBean, Integer> searchDao = StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(SearchBean.class);
	    return searchDao;
	}
	
	public static RuntimeExceptionDao<CustomerSearchBean, Integer> getCustomerSearchBeanDao(Context context){
	    RuntimeExceptionDao<CustomerSearchBean, Integer> customerSearchDao = StoreDatabaseHelper.getInstance(context).getRuntimeExceptionDao(CustomerSearchBean.class);
	    return customerSearchDao;
	}
}
