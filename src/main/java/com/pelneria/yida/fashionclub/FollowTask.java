package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Runnable that sends a follow or unfollow request for a topic and shows the result as a toast.
 */
class FollowTask implements Runnable {

	final FashionClubFragment fragment;
	
	private final String topicId;
	private final String followType;
	
	FollowTask(FashionClubFragment fragment,String topicId,String followType){
		this.fragment = fragment;
		this.topicId = topicId;
		this.followType = followType;
	}
	
	@Override
	public void run() {

		try{

			String postData = JsonParser.encodeKeyValueEntry("", "topic_id", topicId);
			// The same key/value data goes both into the params map and out as the post body.
			postData = JsonParser.encodeKeyValueEntry(postData, "type", followType);
			
			HashMap<String,String> params = new HashMap<String,String>();
			params.putAll( JsonParser.parseKeyValueMap(postData) );
			
			Log.i("msg", params.toString());
			
			String result = ApiClient.attendFashionCircle(fragment.getActivity(), params, postData);
			if( TextUtils.isEmpty(result) ){
				return;
			}

			JSONObject jsonObject = new JSONObject( result );
			// A response without att_count counts as failed, and no toast is shown.
			if( jsonObject.isNull("att_count") ){
				return;
			}

			//关注
			if( ViewHelper.isEqualNonEmpty(followType, "0") ){
				fragment.sendToastMessage("取消关注");
				
			}else{
				fragment.sendToastMessage("关注成功");
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
