/*
 * Forms a tree of filter entries. Each node carries a name, sortLetters, baseLetters, a boolean
 * flag, the parent's name and an optional list of child nodes of the same type. The parent link is
 * only a name string, not a reference, so moving upward means looking that name up elsewhere.
 * sigleModels starts null, so a leaf node may have no list at all.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class TagSelectDoubleModel implements Serializable {
	/**
	 * 品牌信息传入返回类 左侧ListView使用
	 */
	private static final long serialVersionUID = 1L;

	private String name;// 筛选条件的姓名
	private String sortLetters;// 首字母汉语拼音
	private String baseLetters;// 首字母

	private boolean flag;// 状态
	private String parentName;// 父类名称

	private List<TagSelectDoubleModel> sigleModels;// 子内容

	/**
	 * This static accessor returns the fixed serialVersionUID value 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getBaseLetters() {
		return baseLetters;
	}

	public String getName() {
		return name;
	}

	public String getParentName() {
		return parentName;
	}

	public List<TagSelectDoubleModel> getSigleModels() {
		return sigleModels;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setBaseLetters(String baseLetters) {
		this.baseLetters = baseLetters;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setSigleModels(List<TagSelectDoubleModel> sigleModels) {
		this.sigleModels = sigleModels;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	@Override
	public String toString() {
		// Printing sigleModels calls toString on every child, so the output nests through the
		// whole subtree below this node.
		return "TagSelectDoubleModel [name=" + name + ", flag=" + flag
				+ ", parentName=" + parentName + ", sortLetters=" + sortLetters
				+ ", baseLetters=" + baseLetters + ", sigleModels="
				+ sigleModels + "]";
	}

}
