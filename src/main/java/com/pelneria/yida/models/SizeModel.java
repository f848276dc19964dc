/*
 * Holds a data string and an isSelect string. The selection state is kept as text, not as a
 * boolean, so any test of it is a string comparison.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 根据商品的不同状态显示的样式的iconmodel
 */
public class SizeModel implements Serializable {

	private String data;
	private String isSelect;
	public String getData() {
		return data;
	}
	public String getIsSelect() {
		return isSelect;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
	@Override
	public String toString() {
		return "SizeModel [data=" + data + ", isSelect=" + isSelect + "]";
	}
	
}
