/*
 * Serializable holder for a product id, price, name, a number, a rate, an address and address id,
 * buyer, seller and receiver names, a receiver phone, plus lists of PathModel images and
 * SkuinfoModel entries. Every accessor stores or returns the given reference without checks or
 * copies, and toString prints all fields in declaration order. No explicit serialVersionUID is
 * declared, so the derived one changes with the field set.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class ProductNotifyModel implements Serializable{
	private String productid;//": "123456789",
	/**
	 * Price and the rate are strings; parse them before comparing, since as text "55" sorts after
	 * "100".
	 */
	private String price;// ": "333",
	private String productname;
	/**
	 * Number is kept as text, which keeps any leading zeros that a numeric type would drop.
	 */
	private String number;//": "1234567890",
	private String goodrate;//": "55",
	private String address;
	private String addressid;//": "20111111",
	private String buyer_name;
	private String seller_id;//": "876543",
	private String received_name;
	private String received_phone;
	private String seller_name;
	/**
	 * Both lists stay null until their setters run, and serializing this object succeeds only if
	 * the lists and their elements are serializable too.
	 */
	private List<PathModel> imageinfo;
	private List<SkuinfoModel> skuinfo;
	
	
	public String getAddress() {
		return address;
	}
	public String getAddressid() {
		return addressid;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public String getGoodrate() {
		return goodrate;
	}
	/**
	 * Returns the stored list directly, so edits made by the caller change this object.
	 */
	public List<PathModel> getImageinfo() {
		return imageinfo;
	}
	public String getNumber() {
		return number;
	}
	public String getPrice() {
		return price;
	}
	public String getProductid() {
		return productid;
	}
	public String getProductname() {
		return productname;
	}
	public String getReceived_name() {
		return received_name;
	}
	public String getReceived_phone() {
		return received_phone;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public List<SkuinfoModel> getSkuinfo() {
		return skuinfo;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
	public void setGoodrate(String goodrate) {
		this.goodrate = goodrate;
	}
	public void setImageinfo(List<PathModel> imageinfo) {
		this.imageinfo = imageinfo;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setReceived_name(String received_name) {
		this.received_name = received_name;
	}
	public void setReceived_phone(String received_phone) {
		this.received_phone = received_phone;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public void setSkuinfo(List<SkuinfoModel> skuinfo) {
		this.skuinfo = skuinfo;
	}
	/**
	 * Nested lists print through their element types' toString, so the output grows with the list
	 * sizes.
	 */
	@Override
	public String toString() {
		return "ProductNotifyModel [productid=" + productid + ", price="
				+ price + ", productname=" + productname + ", number="
				+ number + ", goodrate=" + goodrate + ", address=" + address
				+ ", addressid=" + addressid + ", buyer_name=" + buyer_name
				+ ", seller_id=" + seller_id + ", received_name="
				+ received_name + ", received_phone=" + received_phone
				+ ", seller_name=" + seller_name + ", imageinfo=" + imageinfo
				+ ", skuinfo=" + skuinfo + "]";
	}
	
	
}
