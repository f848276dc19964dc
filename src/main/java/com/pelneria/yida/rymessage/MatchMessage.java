/*
 * Defines a Rong IM message content that carries an image URL, an ID and optional sender user
 * info, and converts it between three forms: JSON bytes through the byte-array constructor and
 * encode, a Parcel through the Parcel constructor and writeToParcel, and plain fields through the
 * two-string constructor. The JSON keys and the parcel field order must match on both sides of
 * each pair.
 */
package com.pelneria.yida.rymessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//1.此处需要自定义一种MessageContent，此处命名为MatchMessage
@MessageTag(value = "RCD:PollyMsg",flag=3)
public class MatchMessage extends MessageContent {

	private String imageUrl;
	private String pollyID;  
    
    /**
     * Decodes the bytes as UTF-8 JSON. A missing imageUrl or pollyID key makes getString throw,
     * and the exception is only logged, so fields set before the failure keep their values and the
     * rest stay null.
     */
    public MatchMessage(byte[] data) {
		super();
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			setImageUrl(jsonObj.getString("imageUrl"));
			setPollyID(jsonObj.getString("pollyID"));
			if (jsonObj.has("user"))
			setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
		}catch (JSONException e) {
			Log.e("JSONException",e.getMessage());
		}
	}
    
    public MatchMessage(String imageUrl,String pollyID) {
    	super();
    	this.imageUrl = imageUrl;
    	this.pollyID =  pollyID;
    }
  
    /**
     * Reads imageUrl, pollyID and user info in the same order writeToParcel writes them;
     * reordering either side shifts every field.
     */
    public MatchMessage(Parcel in) {
    	setImageUrl(com.renrelor.common.b.a(in));
    	setPollyID(com.renrelor.common.b.a(in));
    	setUserInfo(com.renrelor.common.b.a(in, UserInfo.class));
    }
    
    public static final Parcelable.Creator<MatchMessage> CREATOR = new  MatchMessageCreator();
    public String getImageUrl() {
		return imageUrl;
	}
    public String getPollyID() {
		return pollyID;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
    public void setPollyID(String pollyID) {
		this.pollyID = pollyID;
	}
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.renrelor.common.b.a(dest, imageUrl);
		com.renrelor.common.b.a(dest, pollyID);
		com.renrelor.common.b.a(dest, getUserInfo());
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("imageUrl", imageUrl);
			jsonObj.put("pollyID", pollyID);
			// The user key is added only when user info is present, which matches the has check in
			// the byte-array constructor.
			if(getJSONUserInfo() != null) jsonObj.putOpt("user", getJSONUserInfo());
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		try {
			return jsonObj.toString().getBytes("UTF-8"); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

}
