/*
 * Holds one reply in a comment thread: who wrote it and to whom, an avatar, the text, a creation
 * time and numeric ids tying it to a parent, a roast item and a staff member. RoastBean keeps a
 * list of these in replyDTOList; this class only stores and returns values.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

//评论bean
public class ReviewBean  extends BaseBean{ 

	/**
	 * The creation time is kept as the text it was given, not parsed into a date.
	 */
	private String createTime;
	private String fromName;
	private String headImage;
	
	/**
	 * The four ids are primitive longs, so an unset id, such as a missing parentId, reads as 0,
	 * not null.
	 */
	private long   id;
	private long   parentId; 
	private String replyContent;
	private long   roastId;
	private long   staffId;
	private String toName;
	public String getCreateTime() {
		return createTime;
	}
	public String getFromName() {
		return fromName;
	}
	public String getHeadImage() {
		return headImage;
	}
	public long getId() {
		return id;
	}
	public long getParentId() {
		return parentId;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public long getRoastId() {
		return roastId;
	}
	public long getStaffId() {
		return staffId;
	}
	public String getToName() {
		return toName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public void setRoastId(long roastId) {
		this.roastId = roastId;
	}
	public void setStaffId(long staffId) {
		this.staffId = staffId;
	}
	public void setToName(String toName) {
		this.toName = toName;
	}
	@Override
	public String toString() {
		return "ReviewBean [createTime=" + createTime + ", fromName="
				+ fromName + ", headImage=" + headImage + ", id=" + id
				+ ", parentId=" + parentId + ", replyContent=" + replyContent
				+ ", roastId=" + roastId + ", staffId=" + staffId + ", toName="
				+ toName + "]";
	} 
	
}
