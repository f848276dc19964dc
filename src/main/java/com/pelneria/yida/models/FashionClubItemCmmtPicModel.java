/*
 * Describes one picture attached to a comment, with fields for an image already on the server
 * (path, image_id) and for a locally chosen image being uploaded (uploadUrl, uploadId,
 * uploadImage_Url). All values are Strings passed through plain accessors with no checks or
 * conversion, and nothing links the server fields to the upload fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 穿衣圈子评论图片实体类
 *@category 大集合页的comment_image
 */
public class FashionClubItemCmmtPicModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String path;// 图片链接路径
	private String image_id;//图片id
	/**
	 * A String rather than a boolean, so any value set is kept as is and callers must agree on
	 * which text means selected.
	 */
	private String selectedFlag;//是否被选择
	
	private String uploadUrl; //用于保存本地上传的图片的地址
	private String uploadId; //用于保存本地上传的图片的ID
	
	private String uploadImage_Url; //用于保存本地上传到服务器的地址
	private String fromCloth;
	
	public String getFromCloth() {
		return fromCloth;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getPath() {
		return path;
	}
	public String getSelectedFlag() {
		return selectedFlag;
	}
	public String getUploadId() {
		return uploadId;
	}
	public String getUploadImage_Url() {
		return uploadImage_Url;
	}
	public String getUploadUrl() {
		return uploadUrl;
	}
	public void setFromCloth(String fromCloth) {
		this.fromCloth = fromCloth;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelectedFlag(String selectedFlag) {
		this.selectedFlag = selectedFlag;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public void setUploadImage_Url(String uploadImage_Url) {
		this.uploadImage_Url = uploadImage_Url;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	@Override
	public String toString() {
		// Prints all seven fields in declaration order; this text is also embedded in the comment
		// model's and topic model's toString output.
		return "FashionClubItemCmmtPicModel [path=" + path + ", image_id="
				+ image_id + ", selectedFlag=" + selectedFlag + ", uploadUrl="
				+ uploadUrl + ", uploadId=" + uploadId + ", uploadImage_Url="
				+ uploadImage_Url + ", fromCloth=" + fromCloth + "]";
	}
	
	

}
