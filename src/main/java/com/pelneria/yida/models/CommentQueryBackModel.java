/*
 * Groups a product id with its list of CommentInfoModel entries. The list has no default, so
 * getCommentInfo returns null until setCommentInfo is called. toString renders the list through
 * each entry's own toString.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

/**
 *  「 商品详细评论信息」 实体Model
 */
public class CommentQueryBackModel implements Serializable{
	
	/** productid */
	private String productid;
	
	/** commentInfo  */
	private List<CommentInfoModel> commentInfo;

	public List<CommentInfoModel> getCommentInfo() {
		return commentInfo;
	}

	public String getProductid() {
		return productid;
	}

	public void setCommentInfo(List<CommentInfoModel> commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}
	
	@Override
	public String toString() {
		return "CommentQueryBackModel [productid=" + productid + ", commentInfo=" + commentInfo + "]";
	}
	

}
