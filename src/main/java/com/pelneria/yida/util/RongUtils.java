/*
 * Links the app's stored user data and HTTP client with the RongIM chat SDK. Network helpers build
 * a JSON body and parameter map, call ApiClient, and either parse a status or store the returned
 * chat token in ChatPreferences; SDK helpers create, extend or leave discussions, install input
 * extensions, and publish the current user's name and avatar read from ChatPreferences. Members
 * for new or extended discussions come from the shared BaseApplication.cacheMap, keyed by user id.
 * Each method catches its own exceptions and prints them, so none escapes to callers.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.rymessage.MatchPluginProvider;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.pelneria.yida.callback.StringCallback;

public class RongUtils {
	/**
	 * Sends discussionId and otherid as a JSON body with an empty parameter map and a page=0
	 * extra, then returns JsonParser.getStatus of the reply; any exception along the way leaves
	 * the result null.
	 */
	public static String fetchDiscussionInfo(Context context,String discussionId,String otherId) {
		String result = null;
		try {
			String ex = "";
			ex = JsonParser.encodeKeyValueEntry(ex, "page",
					String.valueOf(0));
			HashMap<String, String> params = new HashMap<String, String>();
			Log.i("msg", params.toString());
			JSONObject json = new JSONObject();
			json.put("discussionId", discussionId);
			json.put("otherid", otherId);
			String str = ApiClient.updateApplyDiscussionStatus(context,
					params, json.toString(), ex);
			result = JsonParser.getStatus(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Posts the discussion's id, name, member count and member list (sent under discussion_member)
	 * through ApiClient.uploadDiscussionId; the server reply is not read.
	 */
	public static String updateDiscussion(Context context,String discussionId,String discussionName,String peopleNum,String discussionMember) {
		String result = null;
		try {
			String ex = "";
			ex = JsonParser.encodeKeyValueEntry(ex, "page",
					String.valueOf(0));
			HashMap<String, String> params = new HashMap<String, String>();
			Log.i("msg", params.toString());
			JSONObject json = new JSONObject();
			json.put("discussionId", discussionId);
			json.put("discussionName", discussionName);
			json.put("peopleNum", peopleNum);
			json.put("discussion_member", discussionMember);
			ApiClient.uploadDiscussionId(context,
					params, json.toString(), ex);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Installs the same image, camera and match-plugin extensions for private, discussion, group
	 * and customer-service chats; does nothing when RongIM has no instance.
	 */
	public static void resetInputProviders (){
		try {
			if (RongIM.getInstance()!=null) {
				// One array is passed to all four calls, so every conversation type receives the
				// same provider objects.
				InputProvider.ExtendProvider[] provider = {
						new ImageInputProvider(RongContext.getInstance()),
						new CameraInputProvider(RongContext.getInstance()),
						new MatchPluginProvider(RongContext.getInstance())
				};
				RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
				RongIM.resetInputExtensionProvider(Conversation.ConversationType.DISCUSSION, provider);
				RongIM.resetInputExtensionProvider(Conversation.ConversationType.GROUP,provider);
				RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE,provider);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static  void  leaveDiscussion(String discussionId,RongIMClient.OperationCallback callback){
		try {
			// A null or empty id returns without calling quitDiscussion, and in that case the
			// callback is never invoked.
			if (!TextUtils.isEmpty(discussionId)) {
				RongIM.getInstance().getRongIMClient().quitDiscussion(discussionId,callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Puts the signed-in user's id, name and avatar into RongContext's user info cache, keyed by
	 * the stored user id.
	 */
	public static  void  cacheCurrentUserInfo(Context context) {

		try {
			if (RongIM.getInstance()!=null) {
				ChatPreferences preferences=new ChatPreferences(context);
				if (preferences!=null) {
					String userId=preferences.getUsrid();
					String userName=preferences.getNickname();
					if (TextUtils.isEmpty(userName)) {
						userName="Anonym";
					}
					String headUrl=preferences.getHeadUrl();
					if (TextUtils.isEmpty(headUrl)) {
						headUrl = "http://cdn.photoshare.example/default/default_user_head.jpg";
					}else{
						if (headUrl.contains("photoshare")&&!headUrl.contains("default_user_head")) {
							headUrl+="@"+"400w_1x.png";
						}
					}


					UserInfo info = new UserInfo(userId, userName, Uri.parse(headUrl));
					RongContext.getInstance().getUserInfoCache().put(userId, info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the token only when it is non-empty and ViewHelper.isEqualNonEmpty reports it
	 * different from the saved one: saved "t1" with new "t1" writes nothing, saved "" with new
	 * "t1" writes "t1", and an empty new token is ignored.
	 */
	public static void saveRongToken(Context context, String token) {
		try {
			ChatPreferences preferences = new ChatPreferences(context.getApplicationContext());
			if (preferences!=null) {
				String value = preferences.getRongyunToken();
				if (!TextUtils.isEmpty(token)) {
					if (!TextUtils.isEmpty(value)) {
						if (!ViewHelper.isEqualNonEmpty(value, token)) {
							preferences.setRongyunToken(token);
						}
					}else {
						preferences.setRongyunToken(token);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requests a chat token with is_fail in the parameter map, saves it through saveRongToken and
	 * reports "ok"; an empty reply reports "server return null", and any exception, including a
	 * reply that is not valid JSON, reports "null" with the exception.
	 */
	public static void fetchRongToken(Context context,String isFail, final StringCallback callback) {
		try {
			String params="";
			params=JsonParser.encodeKeyValueEntry(params, "page", "0");
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("is_fail", isFail);
			String response = ApiClient.fetchRongyunToken(context, parms, params);
			if (!TextUtils.isEmpty(response)) {
				JSONObject data = new JSONObject(response);
     			// If the response has no rongyun_token, onFailure is called.
     			if (data!=null&&!data.isNull("rongyun_token")) {
					String rongToken=data.getString("rongyun_token");
					Log.i("msg", "okkk");
					saveRongToken(context,rongToken);
					if (callback!=null) {
						callback.onSuccess("ok");
					}
				}else if (callback!=null) {
					callback.onFailure("server return no token", null);
				}

			}else {
				if (callback!=null) {
					callback.onFailure("server return null", null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback!=null) {
				callback.onFailure("null", e);
			}
		}
	}

	/**
	 * Wraps one user id in a single-element list for addMemberToDiscussion; without a RongIM
	 * instance nothing is sent and the callback is not called.
	 */
	public static void addMemberToDiscussion2(String discussionId,String userId,final RongIMClient.OperationCallback callback){
		try {
			if (RongIM.getInstance()!=null) {
				 ArrayList<String> userIds = new ArrayList<>() ;
				 userIds.add(userId);
				 RongIM.getInstance().getRongIMClient().addMemberToDiscussion(discussionId, userIds, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds every non-empty key of BaseApplication.cacheMap to the discussion in one call; a null
	 * or empty map, or no RongIM instance, returns without invoking the callback.
	 */
	public static void addAllMembersToDiscussion(String discussionId,final RongIMClient.OperationCallback callback) {
		try {
			if (BaseApplication.cacheMap!=null && BaseApplication.cacheMap.size() > 0) {
				if (RongIM.getInstance()!=null) {
					String names = "";
					ArrayList<String> userIds=new ArrayList<>();
					Iterator iter = BaseApplication.cacheMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
						names += entry.getValue();
						String userId = entry.getKey();
						if (!TextUtils.isEmpty(userId)) {
							userIds.add(userId);
						}
					}

					RongIM.getInstance().getRongIMClient().addMemberToDiscussion(discussionId, userIds, callback);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a discussion whose members are the non-empty keys of BaseApplication.cacheMap and
	 * whose name is all map values joined with no separator in iteration order, so values "A1" and
	 * "B2" give the name "A1B2".
	 */
	public static void createDiscussionWithMembers(final RongIMClient.CreateDiscussionCallback callback) {

		try {


			if (BaseApplication.cacheMap!=null && BaseApplication.cacheMap.size() > 0) {
				if (RongIM.getInstance()!=null) {
					String names = "";
					ArrayList<String> userIds=new ArrayList<>();
					Iterator iter = BaseApplication.cacheMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
						names += entry.getValue();
						String userId = entry.getKey();
						if (!TextUtils.isEmpty(userId)) {
							userIds.add(userId);
						}
					}
					RongIM.getInstance().getRongIMClient().createDiscussion(names, userIds, callback);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}


	/**
	 * Sets up the chat session: resets input extensions, sets the current user's profile from
	 * stored preferences, and turns on attaching user info to messages.
	 */
	public static void connectRongUser(Context context, String token){
		try {
			Log.i("msg", "ceshi onScuccesss");
			if (RongIM.getInstance()!=null) {
				resetInputProviders(); // reset input providers
				// fetch user info
				ChatPreferences preferences=new ChatPreferences(context);

				if (preferences!=null) {

					String usrid=preferences.getUsrid();

					String cName=preferences.getNickname();
					if (TextUtils.isEmpty(cName)) {
						cName="Anonym";
					}
					String faceUrl=preferences.getHeadUrl();
					if (TextUtils.isEmpty(faceUrl)) {
						faceUrl = "http://cdn.photoshare.example/default/default_user_head.jpg";
					}else{
						if (faceUrl.contains("photoshare")&&!faceUrl.contains("default_user_head")) {
							faceUrl+="@"+"400w_1x.png";
						}
					}

					// The profile is set only when ViewHelper.isEqualNonEmpty reports the stored
					// user id and the token argument as equal; otherwise setCurrentUserInfo is not
					// called.
					if (ViewHelper.isEqualNonEmpty(usrid, token)) {
						UserInfo info = new UserInfo(usrid, cName, Uri.parse(faceUrl));
						RongIM.getInstance().setCurrentUserInfo(info);

					}


				}
				// Runs whether or not the profile was set, as long as RongIM has an instance.
				RongIM.getInstance().setMessageAttachedUserInfo(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
