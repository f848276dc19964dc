/*
 * Holds one item of a mixed expert feed. It carries product fields (prices, buy link, source,
 * title, image, favourite state, can_buy), the poster's id, name, level and icon, and a list of
 * GuangjiePollyTopicModel topics. Every scalar is a String, so values such as discount_price or
 * can_buy arrive as text and must be parsed by callers before numeric or boolean use. Field names
 * keep their underscores, so accessors read getBuy_url, getTopic_array and so on.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 达人大杂烩 模型
 */
public class DarenBoxModel implements Serializable {
	
	/**
	 * Explicit serialization version that Java compares with saved instances. It stays fixed
	 * unless the field layout changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/**  id */
	private String 	id;
	/**  discount_price */
	private String discount_price;
	/**  favore */
	private String favore;
	/**  buy_url */
	private String buy_url;
	/**  price_prefix */
	private String price_prefix;
	/**  source */
	private String source;
	/**  title */
	private String title;
	/**  image */
	private String image;
	/**  self_favour */
	private String self_favour;
	/** can_buy   */
	private String can_buy;
	/**topic_array */
	private List<GuangjiePollyTopicModel> topic_array = new ArrayList<GuangjiePollyTopicModel>();
	
	/** user_id  */
	private String user_id;
	/** user_name */
	private String user_name;
	/** user_level  */
	private String user_level;
	/** user_icon  */
	private String user_icon;
	
	public String getBuy_url() {
		return buy_url;
	}
	public String getCan_buy() {
		return can_buy;
	}
	public String getDiscount_price() {
		return discount_price;
	}
	public String getFavore() {
		return favore;
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getPrice_prefix() {
		return price_prefix;
	}
	public String getSelf_favour() {
		return self_favour;
	}
	public String getSource() {
		return source;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Returns the live list, empty by default, so callers adding to it change this model directly.
	 * It is null only if setTopic_array was given null.
	 */
	public List<GuangjiePollyTopicModel> getTopic_array() {
		return topic_array;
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
	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}
	public void setFavore(String favore) {
		this.favore = favore;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPrice_prefix(String price_prefix) {
		this.price_prefix = price_prefix;
	}
	public void setSelf_favour(String self_favour) {
		this.self_favour = self_favour;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Replaces the list by reference, dropping the default empty list, so the caller's list is
	 * then shared with this model.
	 */
	public void setTopic_array(List<GuangjiePollyTopicModel> topic_array) {
		this.topic_array = topic_array;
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
	
	/**
	 * Lists all fifteen instance fields in declaration order; topic_array is rendered through each
	 * element's own toString.
	 */
	@Override
	public String toString() {
		return "DarenBoxModel [id=" + id + ", discount_price=" + discount_price + ", favore=" + favore + ", buy_url="
				+ buy_url + ", price_prefix=" + price_prefix + ", source=" + source + ", title=" + title + ", image="
				+ image + ", self_favour=" + self_favour + ", can_buy=" + can_buy + ", topic_array=" + topic_array
				+ ", user_id=" + user_id + ", user_name=" + user_name + ", user_level=" + user_level + ", user_icon="
				+ user_icon + "]";
	} 
	
}
