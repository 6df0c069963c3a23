/*
 * Models one post in a roast feed: its text, image, author, counters, a list of ReviewBean replies
 * and several boolean flags. compareTo orders posts only by the stick flag, so sorting puts stuck
 * posts ahead of the rest. Two setters take int codes and map them onto the top counter and the
 * first-click flag.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

import java.util.List;

public class RoastBean extends BaseBean implements Comparable<RoastBean>{ 
	
	 
	private static final long serialVersionUID = -471688966429094199L;
	private int    commentNum;
	private String content;
	private String createTime;
	private boolean favorite;
	private String flag; 
	/**
	 * Starts true, so a new post counts as not yet clicked until setFirstClick or setClickStatus
	 * changes it.
	 */
	private boolean isFirstClick=true;
	private String headImage;
	private long   id;
	private String imageUrl;
	private String name;
	private List<ReviewBean> replyDTOList;
	private long   staffId;
	private int    top;
	private boolean topd;
	
	private int tread;
	
	private boolean cai;
	
	private boolean stick;
	
	
	// 置顶的排在前面
	@Override
	public int compareTo(RoastBean another) { 
		 // Both flags are turned into the text "true" or "false" and compared as strings, which
		 // gives the same result as comparing the booleans. Equal flags give 0, and a stuck post
		 // against an unstuck one gives -1. The remaining case, an unstuck post against a stuck
		 // one, gives 1. Example: sorting [A unstuck, B stuck] yields [B, A]. Under a stable sort
		 // such as Collections.sort, posts with equal flags keep their order.
		 if(("" + this.isStick()).equals(""+another.isStick())){
			return 0;
		}else if(this.isStick() && !another.isStick()){
			return -1;
		}
		return 1;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getFlag() {
		return flag;
	}
	public String getHeadImage() {
		return headImage;
	}
	public long getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getName() {
		return name;
	}
	public List<ReviewBean> getReplyDTOList() {
		return replyDTOList;
	}
	public long getStaffId() {
		return staffId;
	}
	public int getTop() {
		return top;
	}
	public int getTread() {
		return tread;
	}
	public boolean isCai() {
		return cai;
	}
	public boolean isFavorite() {
		return favorite;
	}
	public boolean isFirstClick() {
		return isFirstClick;
	}
	public boolean isStick() {
		return stick;
	}
	public boolean isTopd() {
		return topd;
	}
	/**
	 * Writes to top, the same field setTop sets, so getTop returns whichever of the two ran last.
	 */
	public void setCurrentClick(int currentClick) {
		this.top = currentClick;
	}
	/**
	 * A status of 0 sets the first-click flag; any other value, such as 1 or -1, clears it.
	 */
	public void setClickStatus(int clickStatus) {
		this.isFirstClick = clickStatus == 0;
	}
	public void setCai(boolean cai) {
		this.cai = cai;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	public void setFirstClick(boolean isFirstClick) {
		this.isFirstClick = isFirstClick;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReplyDTOList(List<ReviewBean> replyDTOList) {
		this.replyDTOList = replyDTOList;
	}
	public void setStaffId(long staffId) {
		this.staffId = staffId;
	}
	public void setStick(boolean stick) {
		this.stick = stick;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public void setTopd(boolean topd) {
		this.topd = topd;
	}
	public void setTread(int tread) {
		this.tread = tread;
	}
	@Override
	public String toString() {
		return "RoastBean [commentNum=" + commentNum + ", content=" + content
				+ ", createTime=" + createTime + ", flag=" + flag
				+ ", headImage=" + headImage + ", id=" + id + ", name=" + name
				+ ", replyDTOList=" + replyDTOList + ", staffId=" + staffId
				+ ", top=" + top + ", topd=" + topd + ", tread=" + tread
				+ ", cai=" + cai + ", stick=" + stick + "]";
	}
 
	  
	
}
