/*
 * Turns JSON text from the server into lists of model objects for list screens: feed items, users,
 * banners, product groups, topics and name entries. The String-taking methods parse a whole
 * response, and the JSONArray-taking helpers fill each model's nested lists. Most of them take the
 * array through JsonParser.extractListArray and read each element field by field. A key is read
 * only when JSONObject.isNull says it is present and non-null, so a missing or null key leaves
 * that field at the model's default. Every method returns a new list, empty on blank or
 * unparseable input. Several helpers end their list with an extra "more" entry.
 */
package com.pelneria.yida.util;

import android.text.TextUtils;

import com.pelneria.yida.models.BrandMatchBoxModel;
import com.pelneria.yida.models.DarenBoxModel;
import com.pelneria.yida.models.GuangjieBannerArrayModel;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.models.GuangjiePollyTopicModel;
import com.pelneria.yida.models.GuangjieSigleArrayModel;
import com.pelneria.yida.models.GuangjieSigleThemeModel;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.SimilarUserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields; each method is static and synchronized, so all calls share the one class lock and
 * run one at a time across threads, and the nested helper calls re-enter that lock from the same
 * thread.
 */
public class GuangjieParser {
	
	
	/**
	 * Builds one GuangjieModel per element of the response's list array. The same model class is
	 * filled from the product, user, body, brand, single-group and polly keys, setting whichever
	 * of them the element carries. Nested arrays are delegated to the array helpers below, and
	 * elements whose type is "single" get one fix-up after all keys are read. Returns an empty
	 * list for a null or empty string, or if extractListArray yields nothing.
	 */
	public synchronized static List<GuangjieModel> parseGuangjieList( String json) {
		List<GuangjieModel> list = new ArrayList<GuangjieModel>();
		try {
			if (!TextUtils.isEmpty(json)) {
				// The extracted text must be a JSON array; if the JSONArray constructor rejects
				// it, the catch below runs and the empty list is returned.
				String listJson = JsonParser.extractListArray(json);
				if (!TextUtils.isEmpty(listJson)) {
					JSONArray array = new JSONArray(listJson);
					GuangjieModel model = null;
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							if (obj != null) {
								model = new GuangjieModel();
								// Starts as an empty string rather than null, so an element with
								// no "type" key simply fails the "single" test further down.
								String type="";
								if (!obj.isNull("type")) {
									// getString here converts a number to its text, so numeric
									// fields such as type or counts still arrive as strings.
									type=obj.getString("type");
									model.setType(type);
								}
								if (!obj.isNull("img_w")) {
									model.setImg_w(obj.getString("img_w"));
								}
								if (!obj.isNull("img_h")) {
									model.setImg_h(obj.getString("img_h"));
								}
								if (!obj.isNull("discount_price")) {
									model.setDiscount_price(obj.getString("discount_price"));
								}
								if (!obj.isNull("favour_count")) {
									model.setFavour_count(obj.getString("favour_count"));
								}
								if (!obj.isNull("id")) {
									model.setId(obj.getString("id"));
								}
								if (!obj.isNull("image")) {
									model.setImage(obj.getString("image"));
								}
								if (!obj.isNull("is_similar")) {
									model.setIs_similar(obj.getString("is_similar"));
								}
								if (!obj.isNull("sort")) {
									model.setSort(obj.getString("sort"));
								}
								if (!obj.isNull("label_2")) {
									model.setLabel_2(obj.getString("label_2"));
								}
								if (!obj.isNull("description")) {
									model.setDescription(obj.getString("description"));
								}
								if (!obj.isNull("buy_url")) {
									model.setBuy_url(obj.getString("buy_url"));
								}
								if (!obj.isNull("price_prefix")) {
									model.setPrice_prefix(obj.getString("price_prefix"));
								}
								if (!obj.isNull("single_file_id")) {
									model.setSingle_file_id(obj.getString("single_file_id"));
								}
								if (!obj.isNull("source")) {
									model.setSource(obj.getString("source"));
								}
								if (!obj.isNull("product_id")) {
									model.setProduct_id(obj.getString("product_id"));
								}
								if (!obj.isNull("name")) {
									model.setName(obj.getString("name"));
								}
								if (!obj.isNull("single_image")) {
									model.setSingle_image(obj.getString("single_image"));
								}
								if (!obj.isNull("self_favour")) {
									model.setSelf_favour(obj.getString("self_favour"));
								}
								if (!obj.isNull("can_buy")) {
									model.setCan_buy(obj.getString("can_buy"));
								}
								
								// Each nested helper returns a list in every case, empty when its
								// array has no elements, so the setter never receives null from
								// it.
								if (!obj.isNull("banner_array")) {
									List<GuangjieBannerArrayModel> banner_array = parseBannerArray(obj.getJSONArray("banner_array"));
									if (list != null) {
										model.setBanner_array(banner_array);
									}
								}
								if (!obj.isNull("topic_array")) {
									// Topic entries are parsed by parsePollyTopicArray, which
									// reads only topic_id, user and info keys and does not recurse
									// further.
									List<GuangjiePollyTopicModel> topic_array = parsePollyTopicArray(obj.getJSONArray("topic_array"));
									if (list != null) {
										model.setTopic_array(topic_array);
									}
								}
								if (!obj.isNull("user_id")) {
									model.setUser_id(obj.getString("user_id"));
								}
								if (!obj.isNull("user_name")) {
									model.setUser_name(obj.getString("user_name"));
								}
								if (!obj.isNull("introduce")) {
									model.setIntroduce(obj.getString("introduce"));
								}
								if (!obj.isNull("user_level")) {
									model.setUser_level(obj.getString("user_level"));
								}
								if (!obj.isNull("user_icon")) {
									model.setUser_icon(obj.getString("user_icon"));
								}
								if (!obj.isNull("att_count")) {
									model.setAtt_count(obj.getString("att_count"));
								}
								
								if (!obj.isNull("age")) {
									model.setAge(obj.getString("age"));
								}
								if (!obj.isNull("body_fat")) {
									model.setBody_fat(obj.getString("body_fat"));
								}
								if (!obj.isNull("body_high")) {
									model.setBody_high(obj.getString("body_high"));
								}
								if (!obj.isNull("ser_att")) {
									model.setSer_att(obj.getString("ser_att"));
								}
								
								if (!obj.isNull("image_info_list")) {
									// The images go through parseDarenArray, so two or more images
									// come back with a trailing entry whose id is "more"; for
									// example, 3 images give 4 entries.
									List<GuangjieDarenArrayModel> darenArray = parseDarenArray(obj.getJSONArray("image_info_list"));
									if (list != null) {
										model.setImage_info_list(darenArray);
									}
								}
								
								if (!obj.isNull("logo_path")) {
									model.setLogo_path(obj.getString("logo_path"));
								}
								if (!obj.isNull("brand_user_id")) {
									model.setBrand_user_id(obj.getString("brand_user_id"));
								}
								if (!obj.isNull("brand_user_level")) {
									model.setBrand_user_level(obj.getString("brand_user_level"));
								}
								if (!obj.isNull("brand_bg")) {
									model.setBrand_bg(obj.getString("brand_bg"));
								}
								if (!obj.isNull("brand_id")) {
									model.setBrand_id(obj.getString("brand_id"));
								}
								if (!obj.isNull("user_att")) {
									model.setUser_att(obj.getString("user_att"));
								}
								
								if (!obj.isNull("single_array")) {
									// Here "single_array" and, below, "singleArray" are separate
									// keys parsed into different model types. The first list gets
									// a "more" entry when it has two or more items; the second
									// never does.
									List<GuangjieSigleArrayModel> single_array = parseSingleArray(obj.getJSONArray("single_array"));
									if (list != null) {
										model.setSingle_array(single_array);
									}
								}
								if (!obj.isNull("info")) {
									model.setInfo(obj.getString("info"));
								}
								if (!obj.isNull("polly_list")) {
									// parsePollyArray appends its "more" entry (polly_id "more")
									// once two or more polly items were parsed.
									List<GuangjiePollyArrayModel> polly_list = parsePollyArray(obj.getJSONArray("polly_list"));
									if (list != null) {
										model.setPolly_list(polly_list);
									}
								}
								if (!obj.isNull("theme_image")) {
									model.setTheme_image(obj.getString("theme_image"));
								}
								
								if (!obj.isNull("singleArray")) {
									List<GuangjieSigleThemeModel> singleArray = parseSingleThemeArray(obj.getJSONArray("singleArray"));
									if (list != null) {
										model.setSingleArray(singleArray);
									}
								}
								
								
								
								// a "single" item without banners shows its single image as the only banner
								if (ViewHelper.isEqualNonEmpty(type, "single")) {
									// This step has to come after banner_array and single_image
									// are read, because it copies getSingle_image() and checks
									// getBanner_array() as filled above.
									GuangjieBannerArrayModel bannerModel = new GuangjieBannerArrayModel();
									bannerModel.setImage(model.getSingle_image());
									List<GuangjieBannerArrayModel> banner_array = model.getBanner_array();
									// Only an empty banner list gets the single image; if the
									// element already sent one or more banners, they are left as
									// they are and nothing is added.
									if (banner_array.size()<=0) {
										banner_array.add(bannerModel);
									}
								}
								
								// Added even when none of the keys above were present, so an
								// element of {} becomes a model with only default fields.
								list.add(model);
								
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// One try wraps the whole loop, so an exception on element i ends parsing there, and
			// the models for elements 0 to i-1 are still returned.
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Makes one banner model per array element, reading only "image". An element without it still
	 * yields a model, so the list length matches the array length unless an element fails to
	 * parse.
	 */
	public synchronized static List<GuangjieBannerArrayModel> parseBannerArray(JSONArray array) {
		List<GuangjieBannerArrayModel> list = new ArrayList<GuangjieBannerArrayModel>();
		try {
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws on an element that is not an object, which stops the
					// loop; the entries already added are kept.
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						GuangjieBannerArrayModel model = new GuangjieBannerArrayModel();
						if (!obj.isNull("image")) {
							model.setImage(obj.getString("image"));
						}
						list.add(model);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Unlike the list parsers, reads the response as a top-level object with an "img_url" prefix
	 * and a "list" array, and builds one NameModel per entry with a full image address. Returns an
	 * empty list when json is blank, is not an object, or img_url is missing or empty.
	 */
	public synchronized static List<NameModel> parseNameList(String json) {
		List<NameModel> list = new ArrayList<NameModel>();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject!=null) {
					String imgUrl = "";
					if (!jsonObject.isNull("img_url")) {
						imgUrl=jsonObject.getString("img_url");
					}
					// Nothing is parsed without a non-empty prefix, because relative image paths
					// below are completed by prepending it.
					if (!TextUtils.isEmpty(imgUrl)) {
						if (!jsonObject.isNull("list")) {
							JSONArray array = jsonObject.getJSONArray("list");
							if (array != null && array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									if (obj != null) {
										NameModel model=new NameModel();
										if (!obj.isNull("image")) {
											String imgPath = obj.getString("image");
											// The test is a substring match anywhere in the path.
											// For example, with img_url "P", an image "x.png"
											// becomes "Px.png", while any path containing "http"
											// is kept as it is. An empty image string takes the
											// else branch and becomes just the prefix "P".
											if (!TextUtils.isEmpty(imgPath)&&imgPath.contains("http")) {
												model.setImage(imgPath);
											}else{
												model.setImage(imgUrl+imgPath);
											}
										}
										// The name is read on its own, so an entry can have a name
										// and no image, or the other way round.
										if (!obj.isNull("name")) {
											model.setName(obj.getString("name"));
										}
										list.add(model);
									}
								}
							}
						}
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Builds image-and-id entries from an image info array. When at least two real entries were
	 * parsed, it appends a placeholder whose only field is id "more". Both parseGuangjieList and
	 * the two user-list parsers use it for image_info_list.
	 */
	public synchronized static List<GuangjieDarenArrayModel> parseDarenArray(JSONArray array) {
		List<GuangjieDarenArrayModel> list = new ArrayList<GuangjieDarenArrayModel>();
		try {
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						GuangjieDarenArrayModel model = new GuangjieDarenArrayModel();
						if (!obj.isNull("image")) {
							model.setImage(obj.getString("image"));
						}
						if (!obj.isNull("id")) {
							model.setId(obj.getString("id"));
						}
						list.add(model);
					}
				}
				// trailing placeholder entry for "more"
				if (list!=null&&list.size()>1) {
					// Needs size greater than 1: one image gives a one-entry list with no marker,
					// and two images give three entries, the last with id "more". The marker has
					// no image set, so code reading this list must check the id before using the
					// image.
					GuangjieDarenArrayModel model = new GuangjieDarenArrayModel();
					model.setId("more");
					list.add(model);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads a user list response into SimilarUserModel objects, covering profile, body and follow
	 * keys plus each user's image strip. The keys read here are the same names the models' setters
	 * use; parseSloganUserList fills the same model from a different set of keys.
	 */
	public synchronized static List<SimilarUserModel> parseSimilarUserList(String json) {
		List<SimilarUserModel> list = new ArrayList<SimilarUserModel>();
		try {
			if (!TextUtils.isEmpty(json)) {
				String listJson = JsonParser.extractListArray(json);
				if (!TextUtils.isEmpty(listJson)) {
					JSONArray array = new JSONArray(listJson);
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							if (obj != null) {
								SimilarUserModel userModel = new SimilarUserModel();
								if (!obj.isNull("user_id")) {
									userModel.setUser_id(obj.getString("user_id"));
								}
								if (!obj.isNull("user_name")) {
									userModel.setUser_name(obj.getString("user_name"));
								}
								if (!obj.isNull("introduce")) {
									userModel.setIntroduce(obj.getString("introduce"));
								}
								if (!obj.isNull("user_level")) {
									userModel.setUser_level(obj.getString("user_level"));
								}
								if (!obj.isNull("user_icon")) {
									userModel.setUser_icon(obj.getString("user_icon"));
								}
								if (!obj.isNull("att_count")) {
									userModel.setAtt_count(obj.getString("att_count"));
								}
								if (!obj.isNull("user_att")) {
									userModel.setUser_att(obj.getString("user_att"));
								}
								
								if (!obj.isNull("age")) {
									userModel.setAge(obj.getString("age"));
								}
								if (!obj.isNull("body_fat")) {
									userModel.setBody_fat(obj.getString("body_fat"));
								}
								if (!obj.isNull("body_high")) {
									userModel.setBody_high(obj.getString("body_high"));
								}
								if (!obj.isNull("high_flg")) {
									// high_flg is read only by the two user-list parsers;
									// parseGuangjieList reads the same body keys but not this one.
									userModel.setHigh_flg(obj.getString("high_flg"));
								}
								
								if (!obj.isNull("image_info_list")) {
									// The strip comes from parseDarenArray, so users with two or
									// more images also get the trailing "more" entry.
									List<GuangjieDarenArrayModel> darenArray = parseDarenArray(obj.getJSONArray("image_info_list"));
									if (darenArray!=null) {
										userModel.setImage_info_list(darenArray);
									}
								}
								list.add(userModel);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Builds one product-style entry per element of a single group array, with price, favour,
	 * seller and buy fields and its own topics. When two or more entries were parsed, a trailing
	 * entry with item_id "more" is appended.
	 */
	public synchronized static List<GuangjieSigleArrayModel> parseSingleArray(JSONArray array) {
		List<GuangjieSigleArrayModel> list = new ArrayList<GuangjieSigleArrayModel>();
		try {
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						GuangjieSigleArrayModel model =new GuangjieSigleArrayModel();
						if (!obj.isNull("image")) {
							model.setImage(obj.getString("image"));
						}
						// This model is keyed by item_id, not id, and the "more" marker below goes
						// into the same field.
						if (!obj.isNull("item_id")) {
							model.setItem_id(obj.getString("item_id"));
						}
						if (!obj.isNull("discount_price")) {
							model.setDiscount_price(obj.getString("discount_price"));
						}
						if (!obj.isNull("favour_count")) {
							model.setFavour_count(obj.getString("favour_count"));
						}
						if (!obj.isNull("product_id")) {
							model.setProduct_id(obj.getString("product_id"));
						}
						if (!obj.isNull("buy_url")) {
							model.setBuy_url(obj.getString("buy_url"));
						}
						if (!obj.isNull("price_prefix")) {
							model.setPrice_prefix(obj.getString("price_prefix"));
						}
						if (!obj.isNull("self_favour")) {
							model.setSelf_favour(obj.getString("self_favour"));
						}
						if (!obj.isNull("seller_id")) {
							model.setSeller_id(obj.getString("seller_id"));
						}
						if (!obj.isNull("can_buy")) {
							model.setCan_buy(obj.getString("can_buy"));
						}
						if (!obj.isNull("topic_array")) {
							List<GuangjiePollyTopicModel> topic_array = parsePollyTopicArray(obj.getJSONArray("topic_array"));
							if (list != null) {
								model.setTopic_array(topic_array);
							}
						}
						list.add(model);
					}
				}
				
				// trailing placeholder entry for "more"
				if (list!=null&&list.size()>1) {
					// Same rule as the other markers: a group of 2 products returns 3 entries, and
					// a group of 1 returns 1 with no marker. Only item_id is set on the marker.
					GuangjieSigleArrayModel model = new GuangjieSigleArrayModel();
					model.setItem_id("more");
					list.add(model);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Fills the same SimilarUserModel as parseSimilarUserList from differently named keys: "name"
	 * goes to user_name, "slogan" to introduce, "level" to user_level and "icon" to user_icon.
	 * Keeping one model lets both responses feed the same kind of list. The remaining keys match
	 * parseSimilarUserList.
	 */
	public synchronized static List<SimilarUserModel> parseSloganUserList(String json) {
		List<SimilarUserModel> list = new ArrayList<SimilarUserModel>();
		try {
			if (!TextUtils.isEmpty(json)) {
				String listJson = JsonParser.extractListArray(json);
				if (!TextUtils.isEmpty(listJson)) {
					JSONArray array = new JSONArray(listJson);
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							if (obj != null) {
								SimilarUserModel userModel = new SimilarUserModel();
								if (!obj.isNull("user_id")) {
									userModel.setUser_id(obj.getString("user_id"));
								}
								if (!obj.isNull("name")) {
									userModel.setUser_name(obj.getString("name"));
								}
								if (!obj.isNull("slogan")) {
									// The slogan is stored as the introduce field, so screens
									// showing introduce will show the slogan for lists built here.
									userModel.setIntroduce(obj.getString("slogan"));
								}
								if (!obj.isNull("level")) {
									userModel.setUser_level(obj.getString("level"));
								}
								if (!obj.isNull("icon")) {
									userModel.setUser_icon(obj.getString("icon"));
								}
								if (!obj.isNull("att_count")) {
									userModel.setAtt_count(obj.getString("att_count"));
								}
								if (!obj.isNull("user_att")) {
									userModel.setUser_att(obj.getString("user_att"));
								}
								
								if (!obj.isNull("age")) {
									userModel.setAge(obj.getString("age"));
								}
								if (!obj.isNull("body_fat")) {
									userModel.setBody_fat(obj.getString("body_fat"));
								}
								if (!obj.isNull("body_high")) {
									userModel.setBody_high(obj.getString("body_high"));
								}
								if (!obj.isNull("high_flg")) {
									userModel.setHigh_flg(obj.getString("high_flg"));
								}
								
								if (!obj.isNull("image_info_list")) {
									List<GuangjieDarenArrayModel> darenArray = parseDarenArray(obj.getJSONArray("image_info_list"));
									if (darenArray!=null) {
										userModel.setImage_info_list(darenArray);
									}
								}
								list.add(userModel);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Builds one entry per element of a themed single array, carrying the product fields together
	 * with the poster's user fields and the element's own type. Unlike parseSingleArray, it
	 * appends no "more" entry, so the result has exactly one model per parsed element.
	 */
	public synchronized static List<GuangjieSigleThemeModel> parseSingleThemeArray(JSONArray array) {
		List<GuangjieSigleThemeModel> list = new ArrayList<GuangjieSigleThemeModel>();
		try {
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						GuangjieSigleThemeModel model =new GuangjieSigleThemeModel();
						if (!obj.isNull("discount_price")) {
							model.setDiscount_price(obj.getString("discount_price"));
						}
						if (!obj.isNull("favour_count")) {
							model.setFavour_count(obj.getString("favour_count"));
						}
						if (!obj.isNull("product_id")) {
							model.setProduct_id(obj.getString("product_id"));
						}
						if (!obj.isNull("buy_url")) {
							model.setBuy_url(obj.getString("buy_url"));
						}
						if (!obj.isNull("price_prefix")) {
							model.setPrice_prefix(obj.getString("price_prefix"));
						}
						if (!obj.isNull("self_favour")) {
							model.setSelf_favour(obj.getString("self_favour"));
						}
						if (!obj.isNull("seller_id")) {
							model.setSeller_id(obj.getString("seller_id"));
						}
						if (!obj.isNull("can_buy")) {
							model.setCan_buy(obj.getString("can_buy"));
						}
						if (!obj.isNull("user_name")) {
							model.setUser_name(obj.getString("user_name"));
						}
						if (!obj.isNull("description")) {
							model.setDescription(obj.getString("description"));
						}
						if (!obj.isNull("single_file_id")) {
							model.setSingle_file_id(obj.getString("single_file_id"));
						}
						if (!obj.isNull("source")) {
							model.setSource(obj.getString("source"));
						}
						// The type read here is only stored; the "single" banner fix-up applies to
						// parseGuangjieList's own elements, not to these entries.
						if (!obj.isNull("type")) {
							model.setType(obj.getString("type"));
						}
						if (!obj.isNull("user_id")) {
							model.setUser_id(obj.getString("user_id"));
						}
						if (!obj.isNull("name")) {
							model.setName(obj.getString("name"));
						}
						if (!obj.isNull("user_level")) {
							model.setUser_level(obj.getString("user_level"));
						}
						if (!obj.isNull("single_image")) {
							model.setSingle_image(obj.getString("single_image"));
						}
						if (!obj.isNull("user_icon")) {
							model.setUser_icon(obj.getString("user_icon"));
						}
						if (!obj.isNull("topic_array")) {
							List<GuangjiePollyTopicModel> topic_array = parsePollyTopicArray(obj.getJSONArray("topic_array"));
							if (list != null) {
								model.setTopic_array(topic_array);
							}
						}
						list.add(model);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Reads a list response into product box models with price, buy, favour, poster and topic
	 * fields. The favourite flag comes from the key "favore", kept apart from "self_favour", which
	 * is read into its own field. No "more" entry is added.
	 */
	public synchronized static List<DarenBoxModel> parseDarenBoxList(String json) {
		List<DarenBoxModel> list = new ArrayList<DarenBoxModel>();
		try {
			if (!TextUtils.isEmpty(json)) {
				String listJson = JsonParser.extractListArray(json);
				if (!TextUtils.isEmpty(listJson)) {
					JSONArray array = new JSONArray(listJson);
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							if (obj != null) {
								DarenBoxModel model=new DarenBoxModel();
								if (!obj.isNull("id")) {
									model.setId(obj.getString("id"));
								}
								if (!obj.isNull("discount_price")) {
									model.setDiscount_price(obj.getString("discount_price"));
								}
								if (!obj.isNull("favore")) {
									model.setFavore(obj.getString("favore"));
								}
								if (!obj.isNull("buy_url")) {
									model.setBuy_url(obj.getString("buy_url"));
								}
								if (!obj.isNull("price_prefix")) {
									model.setPrice_prefix(obj.getString("price_prefix"));
								}
								if (!obj.isNull("source")) {
									model.setSource(obj.getString("source"));
								}
								if (!obj.isNull("title")) {
									model.setTitle(obj.getString("title"));
								}
								if (!obj.isNull("image")) {
									model.setImage(obj.getString("image"));
								}
								if (!obj.isNull("self_favour")) {
									model.setSelf_favour(obj.getString("self_favour"));
								}
								if (!obj.isNull("can_buy")) {
									model.setCan_buy(obj.getString("can_buy"));
								}
								if (!obj.isNull("topic_array")) {
									// Topics are parsed by the shared leaf helper, so their shape
									// is the same as the topics under feed items and polly items.
									List<GuangjiePollyTopicModel> topic_array = parsePollyTopicArray(obj.getJSONArray("topic_array"));
									if (list != null) {
										model.setTopic_array(topic_array);
									}
								}
								if (!obj.isNull("user_id")) {
									model.setUser_id(obj.getString("user_id"));
								}
								if (!obj.isNull("user_name")) {
									model.setUser_name(obj.getString("user_name"));
								}
								if (!obj.isNull("user_level")) {
									model.setUser_level(obj.getString("user_level"));
								}
								if (!obj.isNull("user_icon")) {
									model.setUser_icon(obj.getString("user_icon"));
								}
								
								
								list.add(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Builds polly entries, each with an image, the posting user, favour data, info text and its
	 * own topics. When two or more were parsed, an entry with polly_id "more" is appended.
	 */
	public synchronized static List<GuangjiePollyArrayModel> parsePollyArray(JSONArray array) {
		List<GuangjiePollyArrayModel> list = new ArrayList<GuangjiePollyArrayModel>();
		try {
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						GuangjiePollyArrayModel model = new GuangjiePollyArrayModel();
						if (!obj.isNull("image")) {
							model.setImage(obj.getString("image"));
						}
						if (!obj.isNull("user_id")) {
							model.setUser_id(obj.getString("user_id"));
						}
						if (!obj.isNull("user_name")) {
							model.setUser_name(obj.getString("user_name"));
						}
						if (!obj.isNull("user_level")) {
							model.setUser_level(obj.getString("user_level"));
						}
						if (!obj.isNull("user_icon")) {
							model.setUser_icon(obj.getString("user_icon"));
						}
						if (!obj.isNull("polly_id")) {
							model.setPolly_id(obj.getString("polly_id"));
						}
						if (!obj.isNull("self_favour")) {
							model.setSelf_favour(obj.getString("self_favour"));
						}
						if (!obj.isNull("info")) {
							model.setInfo(obj.getString("info"));
						}
						if (!obj.isNull("favour_count")) {
							model.setFavour_count(obj.getString("favour_count"));
						}
						if (!obj.isNull("topic_array")) {
							List<GuangjiePollyTopicModel> topic_array = parsePollyTopicArray(obj.getJSONArray("topic_array"));
							if (list != null) {
								model.setTopic_array(topic_array);
							}
						}
						
						list.add(model);
					}
				}
			}
			// trailing placeholder entry for "more"
			if (list!=null&&list.size()>1) {
				GuangjiePollyArrayModel model = new GuangjiePollyArrayModel();
				model.setPolly_id("more");
				list.add(model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads a list response into brand match box models keyed by both id and polly_id, with type,
	 * info, favour, image and poster fields and topics. Each element yields exactly one model,
	 * with no trailing marker.
	 */
	public synchronized static List<BrandMatchBoxModel> parseBrandMatchBoxList(String json) {
		List<BrandMatchBoxModel> list = new ArrayList<BrandMatchBoxModel>();
		try {
			if (!TextUtils.isEmpty(json)) {
				String listJson = JsonParser.extractListArray(json);
				if (!TextUtils.isEmpty(listJson)) {
					JSONArray array = new JSONArray(listJson);
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							if (obj != null) {
								BrandMatchBoxModel model = new BrandMatchBoxModel();
								if (!obj.isNull("id")) {
									model.setId(obj.getString("id"));
								}
								if (!obj.isNull("polly_id")) {
									model.setPolly_id(obj.getString("polly_id"));
								}
								if (!obj.isNull("info")) {
									model.setInfo(obj.getString("info"));
								}
								if (!obj.isNull("favour_count")) {
									model.setFavour_count(obj.getString("favour_count"));
								}
								if (!obj.isNull("title")) {
									model.setTitle(obj.getString("title"));
								}
								if (!obj.isNull("image")) {
									model.setImage(obj.getString("image"));
								}
								if (!obj.isNull("self_favour")) {
									model.setSelf_favour(obj.getString("self_favour"));
								}
								if (!obj.isNull("type")) {
									model.setType(obj.getString("type"));
								}
								if (!obj.isNull("topic_array")) {
									List<GuangjiePollyTopicModel> topic_array = parsePollyTopicArray(obj.getJSONArray("topic_array"));
									if (list != null) {
										model.setTopic_array(topic_array);
									}
								}
								if (!obj.isNull("user_id")) {
									model.setUser_id(obj.getString("user_id"));
								}
								if (!obj.isNull("user_name")) {
									model.setUser_name(obj.getString("user_name"));
								}
								if (!obj.isNull("user_level")) {
									model.setUser_level(obj.getString("user_level"));
								}
								if (!obj.isNull("user_icon")) {
									model.setUser_icon(obj.getString("user_icon"));
								}
								
								
								list.add(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Leaf parser shared by every other method that reads "topic_array". It reads topic id, user
	 * fields and info and calls no other helper, so topic parsing never nests further.
	 */
	public synchronized static List<GuangjiePollyTopicModel> parsePollyTopicArray(JSONArray array) {
		List<GuangjiePollyTopicModel> list = new ArrayList<GuangjiePollyTopicModel>();
		try {
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						GuangjiePollyTopicModel model = new GuangjiePollyTopicModel();
						if (!obj.isNull("topic_id")) {
							model.setTopic_id(obj.getString("topic_id"));
						}
						if (!obj.isNull("user_id")) {
							model.setUser_id(obj.getString("user_id"));
						}
						if (!obj.isNull("user_name")) {
							model.setUser_name(obj.getString("user_name"));
						}
						if (!obj.isNull("user_level")) {
							model.setUser_level(obj.getString("user_level"));
						}
						if (!obj.isNull("info")) {
							model.setInfo(obj.getString("info"));
						}
						list.add(model);
					}
				}
			}
		} catch (Exception e) {
			// A failure here is caught inside this helper, so the calling parser keeps going and
			// receives the topics read before the failure.
			e.printStackTrace();
		}
		return list;
	}
}
