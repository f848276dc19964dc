/*
 * Holds one item of an outfit list: image, ids, price text, buy link, favourite and buy flags and
 * seller, all as strings, plus a list of GuangjiePollyTopicModel entries. GuangjieModel keeps
 * these in single_array. The class only stores and returns what its setters are given.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuangjieSigleArrayModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private String image;//单品主题图片

	/**
	 * item_id and product_id are separate fields, and nothing here links them or keeps one in step
	 * with the other.
	 */
	private String item_id;//单品id

	private String discount_price;//优惠價格

	private String favour_count;//收藏数量

	private String product_id;//商品id

	private String buy_url;//購買网址

	private String price_prefix;//价格前缀

	/**
	 * self_favour and can_buy are flags held as text; this class gives no meaning to their values.
	 */
	private String self_favour;//是否收藏

	private String seller_id;//店家

	private String can_buy;//是否能購買

	/**
	 * Starts as an empty ArrayList so getTopic_array returns non-null on a fresh instance, unless
	 * a null is set later.
	 */
	private List<GuangjiePollyTopicModel> topic_array=new ArrayList<GuangjiePollyTopicModel>();

	public String getBuy_url() {
		return buy_url;
	}

	public String getCan_buy() {
		return can_buy;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getFavour_count() {
		return favour_count;
	}

	public String getImage() {
		return image;
	}

	public String getItem_id() {
		return item_id;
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

	public List<GuangjiePollyTopicModel> getTopic_array() {
		return topic_array;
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

	public void setFavour_count(String favour_count) {
		this.favour_count = favour_count;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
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

	/**
	 * Keeps the caller's list reference as is; later changes to that list show through
	 * getTopic_array.
	 */
	public void setTopic_array(List<GuangjiePollyTopicModel> topic_array) {
		this.topic_array = topic_array;
	}

	@Override
	public String toString() {
		// Concatenates each field, with null printed as "null", and prints topic_array through
		// each element's toString.
		return "GuangjieSigleArrayModel [image=" + image + ", item_id="
				+ item_id + ", discount_price=" + discount_price
				+ ", favour_count=" + favour_count + ", product_id="
				+ product_id + ", buy_url=" + buy_url + ", price_prefix="
				+ price_prefix + ", self_favour=" + self_favour
				+ ", seller_id=" + seller_id + ", can_buy=" + can_buy
				+ ", topic_array=" + topic_array + "]";
	}

	

}
