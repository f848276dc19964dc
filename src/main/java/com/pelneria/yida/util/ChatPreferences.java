/*
 * Keeps a user's profile, login and chat details in the private shared-preferences file named
 * photograph_chat, with a getter and/or setter per key plus generic key-based accessors. Every
 * setter puts one value through the shared editor and commits at once, and every string getter
 * returns an empty string when the key is absent. All methods use the two fields set in the
 * constructor, so an instance built from a null context cannot read or write anything.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ChatPreferences {
	/**
	 * Store read by every getter; it stays null when the constructor receives a null context.
	 */
	private SharedPreferences prefs;
	/**
	 * One editor taken once and reused by every setter; since each setter commits right after its
	 * put, no change is left pending in it between calls.
	 */
	private SharedPreferences.Editor editor;


	/**
	 * Opening the file by name gives every instance the same stored values, so separate
	 * ChatPreferences objects see each other's committed writes.
	 */
	public ChatPreferences(Context context) {
		if (context!=null) {
			prefs= context.getSharedPreferences("photograph_chat",Context.MODE_PRIVATE);
			editor=prefs.edit();
		}

	}
	/**
	 * A missing key yields an empty string, so callers cannot tell an unset value from one saved
	 * as empty.
	 */
	public String getAdurl(){
	   return prefs.getString("adurl", "");
		 }

	public void setAdurl(String adurl){
	   // commit stores the change synchronously before returning, so a getter called right after
	   // sees the new value.
	   editor.putString("adurl", adurl);
	   editor.commit();
	}



	/**
	 * Stored with putInt; reading this key through a string getter such as getPrefValue would
	 * throw ClassCastException, because SharedPreferences keeps the int type.
	 */
	public void setGuideNewTime(int guideNewTime){
		editor.putInt("guidenewtime", guideNewTime);
		editor.commit();
	}



	//游览者登录
	public String getVisitor(){
		return prefs.getString("visitor", "");
	}

	public void setVisitor(String visitor){
		editor.putString("visitor", visitor);
		editor.commit();
	}

	/**
	 * 微博相关信息
	 */

	public String getWeibouid() {
		// The three weibo keys are stored independently; nothing here sets or clears the uid,
		// token and time together.
		return prefs.getString("weibouid", "");
	}

	public void setWeibouid(String weibouid) {
		editor.putString("weibouid",weibouid);
		editor.commit();
	}

	public String getWeibotoken() {
		return prefs.getString("weibotoken", "");
	}

	public void setWeibotoken(String weibotoken) {
		editor.putString("weibotoken",weibotoken);
		editor.commit();
	}

	public String getWeibotime() {
		return prefs.getString("weibotime", "");
	}

	public void setWeibotime(String weibotime) {
		editor.putString("weibotime",weibotime);
		editor.commit();
	}



	// 融云token
	public String getRongyunToken() {
		// Read by RongUtils.saveRongToken to decide whether a newly fetched token needs to be
		// written.
		return prefs.getString("rongyunToken", "");
	}

	public void setRongyunToken(String rongyunToken) {
		editor.putString("rongyunToken", rongyunToken);
		editor.commit();
	}


	// 分享IDGET
	public String getUploadShareId() {
		return prefs.getString("uploadShareId", "");
	}

	public void setUploadShareId(String shareId) {
		editor.putString("uploadShareId", shareId);
		editor.commit();
	}

	public String getWork() {
		return prefs.getString("work", "");
	}

	public void setWork(String work) {
		editor.putString("work", work);
		editor.commit();
	}

	//风格
	public void setStyle(String style) {
		editor.putString("style", style);
		editor.commit();
	}

	// 点赞
	public void setLoveAtt(int loveAtt) {
		// Saved as an int, like guidenewtime, fans_count, follow_count and login_state; none of
		// these int keys has a getter in this class.
		editor.putInt("loveAtt", loveAtt);
		editor.commit();
	}

	// 点踩
	public void setDislikeAtt(int dislikeAtt) {
		editor.putInt("dislikeAtt", dislikeAtt);
		editor.commit();
	}

	public void setAttSelf(String att_self) {
		editor.putString("att_self", att_self);
		editor.commit();
	}

	public void setAttOther(String att_other) {
		editor.putString("att_other", att_other);
		editor.commit();
	}


	/**
	 * Kept as a string rather than a boolean, so callers compare against whatever text they
	 * stored; an unset key returns an empty string.
	 */
	public String getIsFirst() {
		return prefs.getString("isfirst", "");
	}

	public void setIsFirst(String isfirst) {
		editor.putString("isfirst",isfirst);
		editor.commit();
	}


	/**
	 * The body_* keys and skincolor are independent strings, each returning an empty string until
	 * set.
	 */
	public String getBodyAge() {
		return prefs.getString("body_age", "");
	}

	public void setBodyAge(String bodyAge) {
		editor.putString("body_age", bodyAge);
		editor.commit();
	}

	public String getBodyHigh() {
		return prefs.getString("body_high", "");
	}

	public void setBodyHigh(String bodyHigh) {
		editor.putString("body_high", bodyHigh);
		editor.commit();
	}

	public String getBodyFat() {
		return prefs.getString("body_fat", "");
	}

	public void setBodyFat(String bodyFat) {
		editor.putString("body_fat", bodyFat);
		editor.commit();
	}

	public String getBodyStyle() {
		return prefs.getString("body_style", "");
	}

	public void setBodyStyle(String bodyStyle) {
		editor.putString("body_style", bodyStyle);
		editor.commit();
	}


	public String getSkinColor() {
		return prefs.getString("skincolor", "");
	}

	public void setSkinColor(String skinColor) {
		editor.putString("skincolor", skinColor);
		editor.commit();
	}

	public String getWeixinToken() {
		return prefs.getString("weixintoken", "");
	}

	public void setWeixinToken(String weixinToken) {
		editor.putString("weixintoken", weixinToken);
		editor.commit();
	}

	public String getWeixinOpenId() {
		return prefs.getString("weixinopenid", "");
	}

	public void setWeixinOpenId(String weixinOpenId) {
		editor.putString("weixinopenid", weixinOpenId);
		editor.commit();

	}


	/**
	 * Read by RongUtils as the chat display name, which falls back to "Anonym" there when this
	 * returns an empty string.
	 */
	public String getNickname() {
		return prefs.getString("nickname", "");
	}

	public void setNickname(String nickName) {
		editor.putString("nickname", nickName);
		editor.commit();
	}

	public String getGender() {
		return prefs.getString("gender", "");
	}

	public void setGender(String gender) {
		editor.putString("gender", gender);
		editor.commit();
	}

	/**
	 * The face_url key is separate from head_url, which RongUtils uses as the chat avatar.
	 */
	public String getFaceUrl() {
		return prefs.getString("face_url", "");
	}

	public void setFaceUrl(String face) {
		editor.putString("face_url", face);
		editor.commit();

	}

	public String getWeight() {
		return prefs.getString("weight", "");
	}

	public void setWeight(String weight) {
		editor.putString("weight", weight);
		editor.commit();

	}

	public String getHeight() {
		return prefs.getString("height", "");
	}
	public void setHeight(String height) {
		editor.putString("height", height);
		editor.commit();

	}

	public String getBirthday() {
		return prefs.getString("birthday", "");
	}

	public void setBirthday(String birthday) {
		editor.putString("birthday", birthday);
		editor.commit();

	}




	public String getDistrict() {
		return prefs.getString("district", "");
	}

	public void setDistrict(String district) {
		editor.putString("district", district);
		editor.commit();

	}



	public String getAreaId() {
		return prefs.getString("areaId", "");
	}

	public void setAreaId(String areaId) {
		editor.putString("areaId", areaId);
		editor.commit();

	}

	public String getHome() {
		return prefs.getString("home", "");
	}


	public void setHome(String home) {
		editor.putString("home", home);
		editor.commit();

	}

	public String getPphone() {
		return prefs.getString("pphone", "");
	}

	public void setPphone(String pphone) {
		editor.putString("pphone", pphone);
		editor.commit();

	}

	public String getEmail() {
		return prefs.getString("email", "");
	}


	public void setEmail(String email) {
		editor.putString("email", email);
		editor.commit();

	}


	public String getUserStyle() {
		return prefs.getString("userStyle", "");
	}

	public void setUserStyle(String userStyle) {
		editor.putString("userStyle", userStyle);
		editor.commit();

	}


	public String getHeadUrl() {
		return prefs.getString("head_url", "");
	}

	public void setHeadUrl(String head_url) {
		editor.putString("head_url", head_url);
		editor.commit();
	}

	public String getIntroduction() {
		return prefs.getString("introduction", "");
	}

	public void setIntroduction(String introduction) {
		editor.putString("introduction", introduction);
		editor.commit();
	}

	public String getLevel() {
		return prefs.getString("level", "");
	}

	public void setLevel(String level) {
		editor.putString("level", level);
		editor.commit();
	}
	/**
	 * Read by RongUtils as the chat user id when it builds the current user's profile.
	 */
	public String getUsrid() {
		return prefs.getString("usrid", "");
	}

	public void setUsrid(String usrid) {
		editor.putString("usrid", usrid);
		editor.commit();
	}

	public String getBdLists() {
		return prefs.getString("bdLists", "");
	}

	public void setBdLists(String bdLists) {
		editor.putString("bdLists", bdLists);
		editor.commit();
	}

	/**
	 * There is no named getter for this key; since the value is a string,
	 * getPrefValue("ischangestyle") reads it back.
	 */
	public void setIsChangeStyle(String isChangeStyle) {
		editor.putString("ischangestyle",isChangeStyle);
		editor.commit();
	}

	/**
	 * putPref, savePref, storePref and writePref do the same put and commit and share one key
	 * space with the named setters, so putPref("nickname", "x") changes what getNickname returns.
	 */
	public void putPref(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * getPrefValue, getPrefText, getPrefString and getPrefRaw are the same lookup with an
	 * empty-string default; asking for a key written by an int setter throws ClassCastException.
	 */
	public  String getPrefValue(String key) {

		return prefs.getString(key, "");
	}

	public void savePref(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getPrefText(String key) {
		return prefs.getString(key, "");
	}

	public void storePref(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getPrefString(String key) {
		return prefs.getString(key,"");
	}

	public void writePref(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getPrefRaw(String key) {
		return  prefs.getString(key,"");
	}

	/**
	 * Reads the value written by setStyle; the separate userStyle key belongs to getUserStyle.
	 */
	public String getStyle() {
		return prefs.getString("style", "");
	}

	/**
	 * After removal the key's getter returns an empty string again; removing a key that is absent
	 * still commits and leaves the stored values unchanged.
	 */
	public void removeKey(String key) {
		editor.remove(key);
		editor.commit();
	}

	/**
	 * The string setters from here through setWechatId have no named getter; their values can be
	 * read with getPrefValue using the same key.
	 */
	public void setAccount(String value) {
		editor.putString("account", value);
		editor.commit();
	}

	public void setCity(String value) {
		editor.putString("city", value);
		editor.commit();
	}

	public void setCountry(String value) {
		editor.putString("country", value);
		editor.commit();
	}

	public void setCoverUrl(String value) {
		editor.putString("cover_url", value);
		editor.commit();
	}

	public void setHairStyle(String value) {
		editor.putString("hair_style", value);
		editor.commit();
	}

	public void setLoginType(String value) {
		editor.putString("login_type", value);
		editor.commit();
	}

	public void setProvince(String value) {
		editor.putString("province", value);
		editor.commit();
	}

	public void setQqId(String value) {
		editor.putString("qq_id", value);
		editor.commit();
	}

	public void setWechatId(String value) {
		editor.putString("wechat_id", value);
		editor.commit();
	}

	/**
	 * The int keys from here down must be read with SharedPreferences.getInt, since the string
	 * getters in this class would throw ClassCastException on them.
	 */
	public void setFansCount(int value) {
		editor.putInt("fans_count", value);
		editor.commit();
	}

	public void setFollowCount(int value) {
		editor.putInt("follow_count", value);
		editor.commit();
	}

	public void setLoginState(int value) {
		editor.putInt("login_state", value);
		editor.commit();
	}
}
