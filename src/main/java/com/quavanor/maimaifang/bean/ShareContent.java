/*
 * Bundles what one share action needs: a title, body text, a link and an image given as an
 * in-memory Bitmap, a saved file path or a url. It implements Serializable, and since the Bitmap
 * is transient, only the string fields survive serialization.
 */
package com.quavanor.maimaifang.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareContent implements Serializable { 
	 
	/**
	 * Fixed version id checked on deserialization; changing it makes data serialized under the old
	 * value fail to read back.
	 */
	private static final long serialVersionUID = 8827819962520650933L;

	private String title;
	 
	private String content;
	
	private String linkUrl;
	
	/**
	 * Bitmap does not implement Serializable, so it is left out when an instance is serialized;
	 * only the path and url fields carry the image.
	 */
	private transient Bitmap bitmap;
	
	/**
	 * 分享操作已经保存的图片路径
	 */
	private String bitmapPath;
	/**
	 * 分享bitmapUrl的地址
	 */
	private String bitmapUrl;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getBitmapPath() {
		return bitmapPath;
	}

	public String getBitmapUrl() {
		return bitmapUrl;
	}

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setBitmapPath(String bitmapPath) {
		this.bitmapPath = bitmapPath;
	}

	public void setBitmapUrl(String bitmapUrl) {
		this.bitmapUrl = bitmapUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "ShareContent [title=" + title + ", content=" + content
				+ ", linkUrl=" + linkUrl + ", bitmap=" + bitmap
				+ ", bitmapUrl=" + bitmapUrl + "]";
	} 
	
	
   
}
