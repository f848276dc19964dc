/*
 * Holds one label of the expert circle: its id, display name and a flag value, all strings.
 * FashionClubCmmtModel keeps a list of these in label_list, and toString prints all three fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 达人圈 标签模型
 */
public class FashClubTagModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/** 标签id  */
	private String label_id;
	/** 标签名称 */
 	private String label_name;
	/** 标签 标记*/
 	private String label_flag;
	
 	public String getLabel_flag() {
		return label_flag;
	}
 	
 	public String getLabel_id() {
		return label_id;
	}
 	
 	public String getLabel_name() {
		return label_name;
	}
 	
 	public void setLabel_flag(String label_flag) {
		this.label_flag = label_flag;
	}
 	
 	public void setLabel_id(String label_id) {
		this.label_id = label_id;
	}
 	
 	public void setLabel_name(String label_name) {
		this.label_name = label_name;
	}
 	
 	@Override
 	public String toString() {
 		return "FashClubTagModel [label_id=" + label_id + ", label_name=" + label_name + ", label_flag=" + label_flag
 				+ "]";
 	}
}
