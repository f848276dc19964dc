/*
 * Holds one item of a themed outfit list, joining product fields (price text, buy link, seller,
 * buy and favourite flags) with item fields (name, image, image size, sort, source, label) and
 * owner profile fields, plus a list of GuangjiePollyTopicModel entries. GuangjieModel keeps these
 * in its singleArray list. Every value is stored as the text given to its setter, and nothing is
 * derived or checked between fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuangjieSigleThemeModel implements Serializable{

	/**
	 * A fixed version id keeps data written before a field change readable; fields that were
	 * absent from that data come back null.
	 */
	private static final long serialVersionUID = 1L;


	private String discount_price;//優惠價格
	
	private String favour_count;//收藏数量
	
	private String product_id;//商品id
	
	private String buy_url;//購買網址
	
	private String price_prefix;//價格前綴
	
	private String self_favour;//是否收藏
	
	private String seller_id;//店家
	
	private String can_buy;//是否能購買
	
	/**
	 * Width and height are text, so a caller scaling an image must parse both, e.g. "600" and
	 * "800" give a 3:4 ratio only after conversion, and must handle null.
	 */
	private String img_w;//單品的圖片實際大小

	private String user_name;//用戶名称
	
	private String description;//简介

	private String single_file_id;//單品id

	private String source;//來源



	/**
	 * sort is text too, so sorting by it directly compares strings: "10" comes before "9" unless
	 * parsed to numbers first.
	 */
	private String sort;//單品順序
	
	/**
	 * type has no meaning inside this class; it is stored and returned unchanged.
	 */
	private String type;

	private String user_id;//用户id
	
	private String img_h;//図片高度

	private String name;//商品名称

	private String user_level;//等级


	private String single_image;//單品圖片
	
	private String user_icon;//头像
	
	
	private String label_2;//自定義標簽

	/**
	 * Starts as an empty list, so a fresh instance returns non-null from getTopic_array.
	 */
	private List<GuangjiePollyTopicModel> topic_array=new ArrayList<GuangjiePollyTopicModel>();

	public String getBuy_url() {
		return buy_url;
	}

	public String getCan_buy() {
		return can_buy;
	}

	public String getDescription() {
		return description;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getFavour_count() {
		return favour_count;
	}

	public String getImg_h() {
		return img_h;
	}

	public String getImg_w() {
		return img_w;
	}

	

	public String getLabel_2() {
		return label_2;
	}

	public String getName() {
		return name;
	}

	public String getPrice_prefix() {
		return price_prefix;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getSelf_favour() {
		return self_favour;
	}

	public String getSeller_id() {
		return seller_id;
	}

	

	public String getSingle_file_id() {
		return single_file_id;
	}

	public String getSingle_image() {
		return single_image;
	}

	public String getSort() {
		return sort;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Returns the stored list, not a copy; edits through it change this model.
	 */
	public List<GuangjiePollyTopicModel> getTopic_array() {
		return topic_array;
	}

	public String getType() {
		return type;
	}

	public String getUser_icon() {
		return user_icon;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_level() {
		return user_level;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
	}

	public void setCan_buy(String can_buy) {
		this.can_buy = can_buy;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public void setFavour_count(String favour_count) {
		this.favour_count = favour_count;
	}

	public void setImg_h(String img_h) {
		this.img_h = img_h;
	}

	public void setImg_w(String img_w) {
		this.img_w = img_w;
	}

	

	public void setLabel_2(String label_2) {
		this.label_2 = label_2;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice_prefix(String price_prefix) {
		this.price_prefix = price_prefix;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setSelf_favour(String self_favour) {
		this.self_favour = self_favour;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setSingle_file_id(String single_file_id) {
		this.single_file_id = single_file_id;
	}

	public void setSingle_image(String single_image) {
		this.single_image = single_image;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Stores the reference unchanged, null included, after which getTopic_array returns null.
	 */
	public void setTopic_array(List<GuangjiePollyTopicModel> topic_array) {
		this.topic_array = topic_array;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	@Override
	public String toString() {
		// Prints each field by concatenation, null as "null", and the topic list through each
		// element's toString.
		return "GuangjieSigleThemeModel [discount_price=" + discount_price
				+ ", favour_count=" + favour_count + ", product_id="
				+ product_id + ", buy_url=" + buy_url + ", price_prefix="
				+ price_prefix + ", self_favour=" + self_favour
				+ ", seller_id=" + seller_id + ", can_buy=" + can_buy
				+ ", img_w=" + img_w + ", user_name=" + user_name
				+ ", description=" + description + ", single_file_id="
				+ single_file_id + ", source=" + source + ", sort=" + sort
				+ ", type=" + type + ", user_id=" + user_id + ", img_h="
				+ img_h + ", name=" + name + ", user_level=" + user_level
				+ ", single_image=" + single_image + ", user_icon=" + user_icon
				+ ", label_2=" + label_2 + ", topic_array=" + topic_array + "]";
	}

	

	

}
