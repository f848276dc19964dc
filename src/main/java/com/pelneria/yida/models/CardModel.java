/*
 * Holds one card's item strings (id, image, title, info, comment, view, favour, praise), its user
 * strings (icon, id, name, level, url), praiseFlg, selfFavour, onlineDate, a cardPosition boolean
 * and a list of StackItemViewTagModel entries. getClone makes the copy that
 * CardActionModel.getClone relies on. The accessors use snake_case names such as getItem_id, which
 * differ from the camelCase fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardModel implements Serializable {
	/**
	 * Every field except cardPosition and itemList is a string, including itemView, itemFavour and
	 * itemComment, so any numeric use needs parsing with a check for null or non-numeric text.
	 */
	private String itemId;
	private String itemImage;
	private String itemTitle;
	private String itemInfo;
	private String itemComment;
	private String itemView;
	private String itemFavour;
	private String userIcon;
	private String userId;
	private String userName;
	private String userLevel;
	private String userUrl;
	private String itemPraise;
	private String praiseFlg;
	private String selfFavour;
	/**
	 * cardPosition is a primitive boolean, so it defaults to false and cannot be null. Its getter
	 * is isCard_position rather than a get form.
	 */
	private boolean cardPosition;
	private String onlineDate;
	/**
	 * The list starts empty, so getItem_list returns non-null until setItem_list is given null.
	 */
	private List<StackItemViewTagModel> itemList = new ArrayList<StackItemViewTagModel>();

	/**
	 * Copies all eighteen fields one by one, so a field added to the class must also be copied
	 * here, or the clone keeps that field's initial value. The strings are immutable, so sharing
	 * them cannot let one copy change the other. itemList, however, is assigned by reference: the
	 * clone and the original hold the same list, and a tag added through either shows up in both.
	 */
	public CardModel getClone() {
		CardModel model = new CardModel();
		model.itemComment = itemComment;
		model.itemFavour = itemFavour;
		model.itemView = itemView;
		model.itemId = itemId;
		model.itemImage = itemImage;
		model.itemTitle = itemTitle;
		model.userIcon = userIcon;
		model.userId = userId;
		model.userName = userName;
		model.itemInfo = itemInfo;
		model.userLevel = userLevel;
		model.userUrl = userUrl;
		model.cardPosition = cardPosition;
		model.itemList = itemList;
		model.itemPraise = itemPraise;
		model.praiseFlg = praiseFlg;
		model.selfFavour = selfFavour;
		model.onlineDate = onlineDate;
		return model;
	}

	public String getItem_comment() {
		return itemComment;
	}

	public String getItem_favour() {
		return itemFavour;
	}

	public String getItem_id() {
		return itemId;
	}

	public String getItem_image() {
		return itemImage;
	}

	public String getItem_info() {
		return itemInfo;
	}

	public List<StackItemViewTagModel> getItem_list() {
		return itemList;
	}

	public String getItem_praise() {
		return itemPraise;
	}

	public String getItem_title() {
		return itemTitle;
	}

	public String getItem_view() {
		return itemView;
	}

	public String getOnline_date() {
		return onlineDate;
	}

	public String getPraise_flg() {
		return praiseFlg;
	}

	public String getSelf_favour() {
		return selfFavour;
	}

	public String getUser_icon() {
		return userIcon;
	}

	public String getUser_id() {
		return userId;
	}

	public String getUser_level() {
		return userLevel;
	}

	public String getUser_name() {
		return userName;
	}

	public String getUser_url() {
		return userUrl;
	}

	public boolean isCard_position() {
		return cardPosition;
	}

	public void setCard_position(boolean cardPosition) {
		this.cardPosition = cardPosition;
	}

	public void setItem_comment(String itemComment) {
		this.itemComment = itemComment;
	}

	public void setItem_favour(String itemFavour) {
		this.itemFavour = itemFavour;
	}

	public void setItem_id(String itemId) {
		this.itemId = itemId;
	}

	public void setItem_image(String itemImage) {
		this.itemImage = itemImage;
	}

	public void setItem_info(String itemInfo) {
		this.itemInfo = itemInfo;
	}

	public void setItem_list(List<StackItemViewTagModel> itemList) {
		this.itemList = itemList;
	}

	public void setItem_praise(String itemPraise) {
		this.itemPraise = itemPraise;
	}

	public void setItem_title(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public void setItem_view(String itemView) {
		this.itemView = itemView;
	}

	public void setOnline_date(String onlineDate) {
		this.onlineDate = onlineDate;
	}

	public void setPraise_flg(String praiseFlg) {
		this.praiseFlg = praiseFlg;
	}

	public void setSelf_favour(String selfFavour) {
		this.selfFavour = selfFavour;
	}

	public void setUser_icon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUser_id(String userId) {
		this.userId = userId;
	}

	public void setUser_level(String userLevel) {
		this.userLevel = userLevel;
	}

	public void setUser_name(String userName) {
		this.userName = userName;
	}

	public void setUser_url(String userUrl) {
		this.userUrl = userUrl;
	}

	/**
	 * item_list prints last, with each tag expanded through its own toString, so a long list makes
	 * a long string.
	 */
	@Override
	public String toString() {
		return "CardModel [item_id=" + itemId + ", item_image=" + itemImage
				+ ", item_title=" + itemTitle + ", item_info=" + itemInfo
				+ ", item_comment=" + itemComment + ", item_view=" + itemView
				+ ", item_favour=" + itemFavour + ", user_icon=" + userIcon
				+ ", user_id=" + userId + ", user_name=" + userName
				+ ", user_level=" + userLevel + ", user_url=" + userUrl
				+ ", item_praise=" + itemPraise + ", praise_flg=" + praiseFlg
				+ ", self_favour=" + selfFavour + ", card_position="
				+ cardPosition + ", online_date=" + onlineDate + ", item_list="
				+ itemList + "]";
	}
	
}
