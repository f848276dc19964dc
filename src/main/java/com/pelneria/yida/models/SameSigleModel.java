/*
 * Serializable holder for one listed good: price, id, brand, image, name, source, label code,
 * pickup count and purchase flag, all strings. Accessors store and return values unchanged and
 * apply none of the codes described in the block comment; toString prints every field.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SameSigleModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/*
	 price - 价格
        id  - 商品id
        brand  - 品牌
        image – 商品链接
        name – 商品名称
        source - 商品来源
        lable - 标签代号，0--没有标签，1--有货，2--现货，3--全球购
        pickup_count– fp收藏数, 
        can_buy – 是否可购买，y/可，n/否
	 */
	private String price;//- 价格
	private String id;// - 商品id
	private String brand;// - 品牌
	private String image;//– 商品链接
	private String name;//– 商品名称
	private String source;//- 商品来源
	/**
	 * The code is a string, so switch on it as text or parse it; a value outside the listed codes
	 * passes through untouched, since nothing here validates it.
	 */
	private String lable;//标签，0--没有标签，1--有货，2--现货，3--全球购
	private String pickup_count;//– fp收藏数,
	/**
	 * Compare with "y".equals(can_buy) so that a null flag yields false instead of a
	 * NullPointerException.
	 */
	private String can_buy;// – 是否可购买，y/可，n/否
	
	
	public String getBrand() {
		return brand;
	}
	public String getCan_buy() {
		return can_buy;
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getLable() {
		return lable;
	}
	public String getName() {
		return name;
	}
	public String getPickup_count() {
		return pickup_count;
	}
	public String getPrice() {
		return price;
	}
	public String getSource() {
		return source;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setCan_buy(String can_buy) {
		this.can_buy = can_buy;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setLable(String lable) {
		this.lable = lable;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPickup_count(String pickup_count) {
		this.pickup_count = pickup_count;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSource(String source) {
		this.source = source;
	}
	@Override
	public String toString() {
		return "SameSigleModel [price=" + price + ", id=" + id + ", brand="
				+ brand + ", image=" + image + ", name=" + name + ", source="
				+ source + ", lable=" + lable + ", pickup_count="
				+ pickup_count + ", can_buy= "+can_buy+"]";
	}
	
	
	
}
