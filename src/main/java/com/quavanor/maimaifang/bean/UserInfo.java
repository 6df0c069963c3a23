/*
 * Holds one user's record as an ORMLite entity mapped to table t_user, where each field that has
 * @DatabaseField is a column named c_ plus the field name, and c_id is the primary key. The
 * getters and setters only read and write fields and make no checks, so negative counts or a null
 * name are kept as given. grainAll and signed have no annotation, and imageBp is marked persisted
 * = false, so these three exist only in memory and hold their defaults (0, false, null) when a row
 * is read back. imageBp is also left out when fastjson serializes the object, so JSON carries only
 * imageUrl for the image.
 */
package com.quavanor.maimaifang.bean;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavanor.core.db.BaseEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @Description 用户信息
 * 
 */
@DatabaseTable(tableName = "t_user")
public class UserInfo extends BaseEntity {
    	
	private static final long serialVersionUID = -5845126396524191455L;
	//绑定状态
    @DatabaseField(columnName = "c_binding", dataType = DataType.BOOLEAN)
    private boolean binding;
    //用户id
    @DatabaseField(columnName = "c_id", dataType = DataType.INTEGER,id = true)
    private int id;
    //用户姓名
    @DatabaseField(columnName = "c_name", dataType = DataType.STRING)
    private String name;
    //用户等级
    @DatabaseField(columnName = "c_grade", dataType = DataType.INTEGER)
    private int grade;
    
    @DatabaseField(columnName = "c_messageNum", dataType = DataType.INTEGER)
    private int messageNum;
    //用户的谷子数量
    @DatabaseField(columnName = "c_grain", dataType = DataType.INTEGER)
    private int grain;
    
    private int grainAll;
    
    
	public int getGrainAll() {
		return grainAll;
	}
	public void setGrainAll(int grainAll) {
		this.grainAll = grainAll;
	}
	//用户的稻草数量
    @DatabaseField(columnName = "c_straw", dataType = DataType.INTEGER)
    private int straw;
    
    @DatabaseField(columnName = "c_geniusRemainTime", dataType = DataType.INTEGER)
    private int geniusRemainTime;
    
    /**
     * Stored as a SQL LONG, unlike the int counters, so values above 2147483647 fit without
     * overflow.
     */
    @DatabaseField(columnName = "c_lastCooldown", dataType = DataType.LONG)
    private long lastCooldown;
    
    @DatabaseField(columnName = "c_jimmyGod", dataType = DataType.INTEGER)
    private int jimmyGod;
    
    @DatabaseField(columnName = "c_offlineNum", dataType = DataType.INTEGER)
    private int offlineNum;
    
    @DatabaseField(columnName = "c_buffGenius", dataType = DataType.INTEGER)
    private int buffGenius;
    
    @DatabaseField(columnName = "c_buffCeres", dataType = DataType.INTEGER)
    private int buffCeres;
    
    @DatabaseField(columnName = "c_buffWealth", dataType = DataType.INTEGER)
    private int buffWealth;
    
    @DatabaseField(columnName = "c_storeName", dataType = DataType.STRING)
    private String storeName;
    
    @DatabaseField(columnName = "c_imageUrl", dataType = DataType.STRING)
    private String imageUrl;
    
    /**
     * A Bitmap is not a byte array, so it is kept out of t_user: only imageUrl is stored.
     */
    @DatabaseField(columnName = "c_imageBp", dataType = DataType.BYTE_ARRAY, persisted = false)
    @JSONField(serialize = false)
    private Bitmap imageBp;
    
    @DatabaseField(columnName = "c_cashCount", dataType = DataType.INTEGER)
    private int cashCount;
    @DatabaseField(columnName = "c_attachStatus", dataType = DataType.INTEGER)
    private int attachStatus;
    

    
	public int getAttachStatus() {
		return attachStatus;
	}
	public void setAttachStatus(int attachStatus) {
		this.attachStatus = attachStatus;
	}
	public int getCashCount() {
		return cashCount;
	}
	public void setCashCount(int cashCount) {
		this.cashCount = cashCount;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public Bitmap getImageBp() {
		return imageBp;
	}
	public void setImageBp(Bitmap imageBp) {
		this.imageBp = imageBp;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public int getBuffGenius() {
		return buffGenius;
	}
	public void setBuffGenius(int buffGenius) {
		this.buffGenius = buffGenius;
	}
	public int getBuffCeres() {
		return buffCeres;
	}
	public void setBuffCeres(int buffCeres) {
		this.buffCeres = buffCeres;
	}
	public int getBuffWealth() {
		return buffWealth;
	}
	public void setBuffWealth(int buffWealth) {
		this.buffWealth = buffWealth;
	}
	public int getJimmyGod() {
		return jimmyGod;
	}
	public void setJimmyGod(int jimmyGod) {
		this.jimmyGod = jimmyGod;
	}
	public int getOfflineNum() {
		return offlineNum;
	}
	public void setOfflineNum(int offlineNum) {
		this.offlineNum = offlineNum;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public int getMessageNum() {
		return messageNum;
	}
	public void setMessageNum(int messageNum) {
		this.messageNum = messageNum;
	}
	public int getGrain() {
		return grain;
	}
	public void setGrain(int grain) {
		this.grain = grain;
	}
	public int getStraw() {
		return straw;
	}
	public void setStraw(int straw) {
		this.straw = straw;
	}
	public long getLastCooldown() {
		return lastCooldown;
	}
	public void setLastCooldown(long lastCooldown) {
		this.lastCooldown = lastCooldown;
	}
	public int getGeniusRemainTime() {
		return geniusRemainTime;
	}
	public void setGeniusRemainTime(int geniusRemainTime) {
		this.geniusRemainTime = geniusRemainTime;
	}
	public boolean isBinding() {
		return binding;
	}
	public void setBinding(boolean binding) {
		this.binding = binding;
	}
	/**
	 * Has no column and no getter, and toString leaves it out, so a value set here stays only on
	 * this in-memory object.
	 */
	private boolean signed;
	public void setSigned(boolean signed) {
		this.signed = signed;
	}
	/**
	 * Builds its text from every column field plus grainAll. imageBp is printed with the Bitmap's
	 * own toString, not its pixels, and signed is left out.
	 */
	@Override
	public String toString() {
		return "UserInfo [binding=" + binding + ", id=" + id + ", name="
				+ name + ", grade=" + grade + ", messageNum=" + messageNum
				+ ", grain=" + grain + ", straw=" + straw
				+ ", geniusRemainTime=" + geniusRemainTime + ", lastCooldown="
				+ lastCooldown + ", jimmyGod=" + jimmyGod + ", offlineNum="
				+ offlineNum + ", buffGenius=" + buffGenius + ", buffCeres="
				+ buffCeres + ", buffWealth=" + buffWealth + ", storeName="
				+ storeName + ", imageUrl=" + imageUrl + ", imageBp="
				+ imageBp + ", cashCount=" + cashCount + ", attachStatus=" + attachStatus + ", grainAll=" + grainAll + "]";
	}

}
