/*
 * Serializable description of one picture placed in a template cell: its local and network
 * sources, its pixel size, its item id and the cell that shows it.
 */
package com.galmera.siglematchcontrolview.templetview;

import java.io.Serializable;

/**
 * 填充到模板里面用到的模型数据
 */
public class TempletePicModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 模板中的位置
	 */
	private int tId;
	/**
	 * 是否是本地图还是网络图
	 */
	private String type;
	/**
	 * 网络数据地址
	 */
	private String imageUrl;
	/**
	 * 本地图片地址
	 */
	private String image;
	/**
	 * 图片的宽
	 */
	private int imagew;
	/**
	 * 图片的高度
	 */
	private int imageh;
	
	/**
	 * 标识该数据的ID
	 */
	private String itemId;
	
	public String getImage() {
		return image;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public int getImageh() {
		return imageh;
	}
	/**
	 * TempletLayout treats a width above 0 as the mark of a real picture when dragging and
	 * swapping.
	 */
	public  int getImagew() {
		return imagew;
	}
	
	public String getItemId() {
		return itemId;
	}
	

	public String getType() {
		return type;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setImageh(int imageh) {
		this.imageh = imageh;
	}
	public void setImagew(int imagew) {
		this.imagew = imagew;
	}
	public void setItemId(String itemid) {
		this.itemId = itemid;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "TempletePicModel [tId=" + tId + ", type=" + type
				+ ", imageUrl=" + imageUrl + ", image=" + image + ", imagew="
				+ imagew + ", imageh=" + imageh + ", itemId=" + itemId + "]";
	}
	/**
	 * Set by TempletLayout to the id of the cell showing the picture, 101 upward, and 0 until
	 * then; isDataVisite matches stored pictures by this value alone.
	 */
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}

	
}
