/*
 * Holds one item's display fields: id, image, favore, view, comment, selfFavore and title, plus
 * three price strings, price, discountPrice and discount. All start null and are exposed through
 * accessors.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class ClothLayoutModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String image;
	private String favore;
	private String view;
	private String comment;
	private String selfFavore;
	private String title;
	/**
	 * The three price fields are independent strings, and nothing here derives discountPrice from
	 * price and discount. Each must be set on its own, and any arithmetic on them needs parsing
	 * with a null check first.
	 */
	private String discountPrice;
	private String price;
	private String discount;

	public String getComment() {
		return comment;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDiscount_price() {
		return discountPrice;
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

	public String getPrice() {
		return price;
	}

	public String getSelf_favore() {
		return selfFavore;
	}

	public String getTitle() {
		return title;
	}

	public String getView() {
		return view;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDiscount_price(String discountPrice) {
		this.discountPrice = discountPrice;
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSelf_favore(String selfFavore) {
		this.selfFavore = selfFavore;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setView(String view) {
		this.view = view;
	}

	/**
	 * Fields print in declaration order, with snake_case labels such as discount_price.
	 */
	@Override
	public String toString() {
		return "ClothLayoutModel [id=" + id + ", image=" + image + ", favore="
				+ favore + ", view=" + view + ", comment=" + comment
				+ ", self_favore=" + selfFavore + ", title=" + title
				+ ", discount_price=" + discountPrice + ", price=" + price
				+ ", discount=" + discount + "]";
	}

}
