/*
 * Mutable record of one customer. It holds a String id, two pairs of name and phone fields, the
 * project name and ids, a numeric status with its own text label, a run of timestamps kept as
 * plain strings, an int sort time and two booleans. Every accessor only reads or replaces one
 * field, with no checks, so nulls and empty strings pass through unchanged and no timestamp is
 * parsed or compared here. CustomerTag pairs one of these with an int position.
 */
package com.quavanor.maimaifang.bean;

public class CustomerBean {

	/**
	 * Kept as a String, unlike the long weiStoreId and projectId, and null until setId is called.
	 */
	private String id;
	// 客户姓名
	private String name;
	// 客户手机
	private String phone;
	// 项目名称
	private String projectName;
	/**
	 * Stored apart from name and phone; no setter touches the other pair, so callers decide which
	 * pair to fill.
	 */
	private String custName;
	private String custPhone;
	/**
	 * Text label kept apart from the int status; changing one never updates the other.
	 */
	private String statusName;
	// 客户状态
	private int status;
	//报备时间
	private String baobeiTime;
	//发起时间
	private String launchTime;
	//阅读时间
	private String readTime;
	//初审核时间
	private String affirmTime;
	//发起时间
	private String faQiTime;
	//核实抢号时间
	private String grabTime;
	//核实确认时间
	private String grabConfirmTime;
	//带看确认时间
	private String visitConfirmTime;
	//预约到访时间
	private String yuyueTime;
	//佣金记录缺失时间
	private String notCommissionTime;
	//成交佣金提交时间
	private String commissionTime;
	//名单录入时间
	private String addTime;
	//列表排列时间
	private int time;
	/**
	 * Defaults to false; in this class it is only read through isFlag and printed by toString.
	 */
	private boolean flag;
	//门店id
	private long weiStoreId;
	//项目id
	private long projectId;
	//带看与否
	private boolean daiKanFlag;
	
	/**
	 * Boolean accessors use the is prefix, so JavaBeans-style tools see properties named
	 * daiKanFlag and flag.
	 */
	public boolean isDaiKanFlag() {
		return daiKanFlag;
	}

	public void setDaiKanFlag(boolean daiKanFlag) {
		this.daiKanFlag = daiKanFlag;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Both long ids default to 0, and this class cannot tell that default apart from an id
	 * explicitly set to 0.
	 */
	public long getWeiStoreId() {
		return weiStoreId;
	}

	public void setWeiStoreId(long weiStoreId) {
		this.weiStoreId = weiStoreId;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	
	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustPhone() {
		return custPhone;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBaobeiTime() {
		return baobeiTime;
	}

	public void setBaobeiTime(String baobeiTime) {
		this.baobeiTime = baobeiTime;
	}

	public String getLaunchTime() {
		return launchTime;
	}

	public void setLaunchTime(String launchTime) {
		this.launchTime = launchTime;
	}

	public String getReadTime() {
		return readTime;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public String getAffirmTime() {
		return affirmTime;
	}

	public void setAffirmTime(String affirmTime) {
		this.affirmTime = affirmTime;
	}

	public String getFaQiTime() {
		return faQiTime;
	}

	public void setFaQiTime(String faQiTime) {
		this.faQiTime = faQiTime;
	}

	public String getGrabTime() {
		return grabTime;
	}

	public void setGrabTime(String grabTime) {
		this.grabTime = grabTime;
	}

	public String getGrabConfirmTime() {
		return grabConfirmTime;
	}

	public void setGrabConfirmTime(String grabConfirmTime) {
		this.grabConfirmTime = grabConfirmTime;
	}

	public String getVisitConfirmTime() {
		return visitConfirmTime;
	}

	public void setVisitConfirmTime(String visitConfirmTime) {
		this.visitConfirmTime = visitConfirmTime;
	}

	public String getYuyueTime() {
		return yuyueTime;
	}

	public void setYuyueTime(String yuyueTime) {
		this.yuyueTime = yuyueTime;
	}

	public String getNotCommissionTime() {
		return notCommissionTime;
	}

	public void setNotCommissionTime(String notCommissionTime) {
		this.notCommissionTime = notCommissionTime;
	}

	public String getCommissionTime() {
		return commissionTime;
	}

	public void setCommissionTime(String commissionTime) {
		this.commissionTime = commissionTime;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
	/**
	 * Holds values only within int range, while CustomerSearchBean keeps its time as a long, so
	 * copying from one to the other needs a narrowing cast.
	 */
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * Builds a one-line dump of id, both name and phone pairs, project name, status, every
	 * timestamp, time, flag and both long ids; statusName and daiKanFlag are not included.
	 */
	@Override
	public String toString() {
		return "CustomerBean [id=" + id + ", name=" + name + ", custName="
				+ custName + ", phone=" + phone + ", custPhone=" + custPhone
				+ ", projectName=" + projectName + ", status=" + status
				+ ", baobeiTime=" + baobeiTime + ", launchTime=" + launchTime
				+ ", readTime=" + readTime + ", affirmTime=" + affirmTime
				+ ", faQiTime=" + faQiTime + ", grabTime=" + grabTime
				+ ", grabConfirmTime=" + grabConfirmTime
				+ ", visitConfirmTime=" + visitConfirmTime + ", yuyueTime="
				+ yuyueTime + ", notCommissionTime=" + notCommissionTime
				+ ", commissionTime=" + commissionTime + ", addTime=" + addTime
				+ ", time=" + time + ", flag=" + flag + ", weiStoreId="
				+ weiStoreId + ", projectId=" + projectId + "]";
	}

	
	
}
