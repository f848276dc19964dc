/*
 * Holds one entry of a list loaded into the app, as text fields plus nested lists of the other
 * Guangjie models, and does no parsing, checking or work of its own. Three groups of fields share
 * the one class: a single item with price, buy link and image size; a user or brand outfit entry
 * with profile, body figures, images and item lists; and a themed outfit with its theme image and
 * item list. Nothing ties the groups together, so any mix of fields may be set on one instance.
 * Callers fill it through the setters and read it back through the getters in any order.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets a whole instance, nested lists included, be written out and read
 * back; the nested Guangjie list types shown in this package implement Serializable too.
 */
public class GuangjieModel implements Serializable{

	/**
	 * A fixed version id means adding or removing fields keeps the id the same, so data written
	 * before such a change still reads back, with new fields left null.
	 */
	private static final long serialVersionUID = 1L;

	private String type;
	
	/**
	 * Sizes, prices, counts and flags are all kept as the text they were given, so "640" or
	 * "12.50" stays a string and any caller doing layout or arithmetic must parse it and handle
	 * null or non-numeric text itself.
	 */
	private String img_w;//單品的圖片實際大小

	private String discount_price;//優惠價格
	
	private String favour_count;//收藏数量

	private String description;//简介
	
	private String buy_url;//購買網址
	
	private String price_prefix;//價格前綴

	private String single_file_id;//單品id

	private String source;//來源

	private String id;//id

	private String image;//圖片

	/**
	 * is_similar, self_favour and can_buy are flags held as strings; this class gives no meaning
	 * to any value, so the reader decides what counts as yes.
	 */
	private String is_similar;//是否相似圖片

	private String sort;//單品順序

	private String label_2;//自定義標簽
	
	private String img_h;//図片高度
	
	private String product_id;//商品ID
	
	private String name;//商品名称
	
	private String single_image;//單品圖片
	
	private String self_favour;//是否收藏
	
	private String can_buy;//是否能購買
	
	/**
	 * Each list field starts as an empty ArrayList, so a new instance returns a non-null list; a
	 * setter called with null replaces it, and then the getter returns null.
	 */
	private List<GuangjieBannerArrayModel> banner_array=new ArrayList<GuangjieBannerArrayModel>();

	private List<GuangjiePollyTopicModel> topic_array=new ArrayList<GuangjiePollyTopicModel>();	
	
	//達人搭配
	private String user_id;//用户id
	
	private String user_name;//用戶名称
	
	private String introduce;//介绍
	
	private String user_level;//等级
	
	private String user_icon;//头像
	
	private String att_count;//关注数量
	
	private String ser_att;//是否关注
	
	private String age;//年龄
	
	private String body_fat;//体重

	private String body_high;//身高

	/**
	 * Holds GuangjieDarenArrayModel entries for the outfit group; like the other lists it is built
	 * here and filled or replaced from outside.
	 */
	private List<GuangjieDarenArrayModel>  image_info_list=new ArrayList<GuangjieDarenArrayModel>();
	
	private String logo_path;//图片logo
	
	private String brand_user_id;//品牌
	
	private String brand_user_level;//品牌等级
	
	private String brand_bg;//品牌背景
	
	private String brand_id;//品牌id
	
	private String user_att;//關注量
	
	/**
	 * single_array holds GuangjieSigleArrayModel items and is a separate list from singleArray
	 * below, which holds GuangjieSigleThemeModel items; the two names differ only by underscore
	 * and case, so pick the right accessor pair.
	 */
	private List<GuangjieSigleArrayModel>  single_array=new ArrayList<GuangjieSigleArrayModel>();
	
	private String info;//信息
	
	private List<GuangjiePollyArrayModel>  polly_list=new ArrayList<GuangjiePollyArrayModel>();
	
	//搭配主题
		private String theme_image;//主题图片
		
		/**
		 * Item list of the themed outfit group; it is read and written through getSingleArray and
		 * setSingleArray, not through getSingle_array.
		 */
		private List<GuangjieSigleThemeModel>  singleArray=new ArrayList<GuangjieSigleThemeModel>();

	public String getAge() {
		return age;
	}

	public String getAtt_count() {
		return att_count;
	}

	/**
	 * List getters return the stored list itself, so adding or removing through the result changes
	 * this model directly.
	 */
	public List<GuangjieBannerArrayModel> getBanner_array() {
		return banner_array;
	}

	public String getBody_fat() {
		return body_fat;
	}

	public String getBody_high() {
		return body_high;
	}

	public String getBrand_bg() {
		return brand_bg;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_user_id() {
		return brand_user_id;
	}

	public String getBrand_user_level() {
		return brand_user_level;
	}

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

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public List<GuangjieDarenArrayModel> getImage_info_list() {
		return image_info_list;
	}

	public String getImg_h() {
		return img_h;
	}

	public String getImg_w() {
		return img_w;
	}

	public String getInfo() {
		return info;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getIs_similar() {
		return is_similar;
	}

	public String getLabel_2() {
		return label_2;
	}

	public String getLogo_path() {
		return logo_path;
	}

	public String getName() {
		return name;
	}

	public List<GuangjiePollyArrayModel> getPolly_list() {
		return polly_list;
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

	public String getSer_att() {
		return ser_att;
	}

	public List<GuangjieSigleThemeModel> getSingleArray() {
		return singleArray;
	}

	public List<GuangjieSigleArrayModel> getSingle_array() {
		return single_array;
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

	public String getTheme_image() {
		return theme_image;
	}

	public List<GuangjiePollyTopicModel> getTopic_array() {
		return topic_array;
	}

	public String getType() {
		return type;
	}

	public String getUser_att() {
		return user_att;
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

	public void setAge(String age) {
		this.age = age;
	}

	public void setAtt_count(String att_count) {
		this.att_count = att_count;
	}

	/**
	 * List setters store the reference they are given without copying, so later changes to the
	 * caller's list show up here and the reverse.
	 */
	public void setBanner_array(List<GuangjieBannerArrayModel> banner_array) {
		this.banner_array = banner_array;
	}

	public void setBody_fat(String body_fat) {
		this.body_fat = body_fat;
	}

	public void setBody_high(String body_high) {
		this.body_high = body_high;
	}

	public void setBrand_bg(String brand_bg) {
		this.brand_bg = brand_bg;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_user_id(String brand_user_id) {
		this.brand_user_id = brand_user_id;
	}

	public void setBrand_user_level(String brand_user_level) {
		this.brand_user_level = brand_user_level;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImage_info_list(List<GuangjieDarenArrayModel> image_info_list) {
		this.image_info_list = image_info_list;
	}

	public void setImg_h(String img_h) {
		this.img_h = img_h;
	}

	public void setImg_w(String img_w) {
		this.img_w = img_w;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIs_similar(String is_similar) {
		this.is_similar = is_similar;
	}

	public void setLabel_2(String label_2) {
		this.label_2 = label_2;
	}

	public void setLogo_path(String logo_path) {
		this.logo_path = logo_path;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPolly_list(List<GuangjiePollyArrayModel> polly_list) {
		this.polly_list = polly_list;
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

	public void setSer_att(String ser_att) {
		this.ser_att = ser_att;
	}

	public void setSingleArray(List<GuangjieSigleThemeModel> singleArray) {
		this.singleArray = singleArray;
	}

	public void setSingle_array(List<GuangjieSigleArrayModel> single_array) {
		this.single_array = single_array;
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

	public void setTheme_image(String theme_image) {
		this.theme_image = theme_image;
	}

	public void setTopic_array(List<GuangjiePollyTopicModel> topic_array) {
		this.topic_array = topic_array;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_att(String user_att) {
		this.user_att = user_att;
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
		// Builds the text by plain concatenation: a null field prints as "null", and each list
		// prints through its own toString, which for the nested models shown here prints their
		// fields and their own topic lists, so one call can produce very long output.
		return "GuangjieModel [type=" + type + ", img_w=" + img_w
				+ ", discount_price=" + discount_price + ", favour_count="
				+ favour_count + ", description=" + description + ", buy_url="
				+ buy_url + ", price_prefix=" + price_prefix
				+ ", single_file_id=" + single_file_id + ", source=" + source
				+ ", id=" + id + ", image=" + image + ", is_similar="
				+ is_similar + ", sort=" + sort + ", label_2=" + label_2
				+ ", img_h=" + img_h + ", product_id=" + product_id
				+ ", name=" + name + ", single_image=" + single_image
				+ ", self_favour=" + self_favour + ", can_buy=" + can_buy
				+ ", banner_array=" + banner_array + ", topic_array="
				+ topic_array + ", user_id=" + user_id + ", user_name="
				+ user_name + ", introduce=" + introduce + ", user_level="
				+ user_level + ", user_icon=" + user_icon + ", att_count="
				+ att_count + ", ser_att=" + ser_att + ", age=" + age
				+ ", body_fat=" + body_fat + ", body_high=" + body_high
				+ ", image_info_list=" + image_info_list + ", logo_path="
				+ logo_path + ", brand_user_id=" + brand_user_id
				+ ", brand_user_level=" + brand_user_level + ", brand_bg="
				+ brand_bg + ", brand_id=" + brand_id + ", user_att="
				+ user_att + ", single_array=" + single_array + ", info="
				+ info + ", polly_list=" + polly_list + ", theme_image="
				+ theme_image + ", singleArray=" + singleArray + "]";
	}

	

}
