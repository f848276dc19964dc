/*
 * Carries the state of a brand selection screen: a group name, an int drawUrl, three lists of
 * selected brand, color and style entries, and two int selection values. The lists are created
 * empty with the object, so callers can add to them at once without a null check. The getters hand
 * back the same list instances, so edits made through them change this model.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGroupModel implements Serializable {
	/**
	 * 品牌传入model
	 */
	private static final long serialVersionUID = 1L;
	private int drawUrl;
	private String groupName;
	private List<String> selectedBrands = new ArrayList<String>();// 存储选中的品牌位置
	private List<String> selectedColors = new ArrayList<String>();// 存储选中的颜色位置
	private List<String> selectedStyles = new ArrayList<String>();// 存储选中的风格位置
	private int selectedTag;// 品牌选中的是什么样子 字母 颜色 风格 0 1 2
	private int selectedType;// 品牌左侧ListView中 哪项被选中

	public int getDrawUrl() {
		return drawUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<String> getSelectedBrands() {
		return selectedBrands;
	}

	public List<String> getSelectedColors() {
		return selectedColors;
	}

	public List<String> getSelectedStyles() {
		return selectedStyles;
	}

	public int getSelectedTag() {
		return selectedTag;
	}

	public int getSelectedType() {
		return selectedType;
	}

	public void setDrawUrl(int drawUrl) {
		this.drawUrl = drawUrl;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Replacing a list here drops the empty default. Passing null makes the matching getter return
	 * null.
	 */
	public void setSelectedBrands(List<String> selectedBrands) {
		this.selectedBrands = selectedBrands;
	}

	public void setSelectedColors(List<String> selectedColors) {
		this.selectedColors = selectedColors;
	}

	public void setSelectedStyles(List<String> selectedStyles) {
		this.selectedStyles = selectedStyles;
	}

	public void setSelectedTag(int selectedTag) {
		this.selectedTag = selectedTag;
	}

	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}

}
