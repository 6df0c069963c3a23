/*
 * ORMLite-mapped row of table_search_customer. Only id (column c_id, the primary key), name
 * (c_name) and time (c_time) carry @DatabaseField, so only those three are persisted and the other
 * public fields exist in memory only. It extends BaseEntity and exposes public fields instead of
 * accessors.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.db.BaseEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "table_search_customer")
public class CustomerSearchBean extends BaseEntity {
	// 客户id
	@DatabaseField(dataType = DataType.INTEGER, columnName = "c_id", id = true)
	public int id;
	// 用户姓名
	@DatabaseField(dataType = DataType.STRING, columnName = "c_name")
	public String name;
	// 客户
	public String custName;
	// 客户手机号
	public String phone;
	// 客户
	public String custPhone;
	// 客户状态
	public String statusName;
	/**
	 * The int status sits next to the statusName text, and neither is a table column.
	 */
	public int status;
	// 报备时间
	public String baobeiTime;
	// 发起时间
	public String launchTime;
	// 阅读时间
	public String readTime;
	//初审核时间
	public String affirmTime;
	//发起时间
	public String faQiTime;
	//核实抢号时间
	public String grabTime;
	//核实确认时间
	public String grabConfirmTime;
	//带看确认时间
	public String visitConfirmTime;
	//预约到访时间
	public String yuyueTime;
	//带看与否
	public boolean daiKanFlag;
	//佣金记录缺失时间
	public String notCommissionTime;
	//成交佣金提交时间
	public String commissionTime;
	//名单录入时间
	public String addTime;
	@DatabaseField(dataType = DataType.LONG, columnName = "c_time")
	public long time;
	// 项目
	public String projectName;
	
}
