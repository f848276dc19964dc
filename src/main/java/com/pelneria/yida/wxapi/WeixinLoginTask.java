/*
 * Performs the WeChat login on a background thread as a fixed chain. It exchanges the auth code
 * for tokens, refreshes the stored token, fetches the WeChat profile and logs in to the app server
 * with it. On an ok status it then fetches the user's own info to get the phone number. Results go
 * into the WXEntryActivity's shared fields, and LoginResultTask is posted to the UI thread to act
 * on them. Failed steps show numbered toasts, a token refresh failure goes to the activity's
 * handler, and JSON parse errors are only logged. The finally block always clears loggingIn and
 * asks the handler to close the loading dialog.
 */
package com.pelneria.yida.wxapi;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.WeixinAuth;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.models.WeixinUserModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinLoginTask implements Runnable {
	final WXEntryActivity activity;
	private final String authCode;
	
	WeixinLoginTask(WXEntryActivity activity, String authCode){
		this.activity=activity;
		this.authCode=authCode;
	}

	@Override
	public void run() {
		WeixinUserModel model = null;
		try{
			activity.loggingIn=true;
			// Clears results from any earlier attempt so that a previous attempt's values are not
			// reused.
			activity.phone=null;
			activity.status=null;
			Log.i("msg", "weixin login first");
			String jsonString = WeixinAuth.getAccessToken(activity, authCode);
			if (!TextUtils.isEmpty(jsonString)) {
				try {
					// 获取refresh_token,用户续期
					JSONObject jsonObj = new JSONObject(jsonString);
					// A missing refresh_token is reported as code 1004. When it is present,
					// refresh_token, access_token and openid must all be non-empty, or the login
					// stops with code 1005.
					if (!jsonObj.isNull("refresh_token")) {

						String refreshToken = jsonObj.getString("refresh_token");
						String accessToken = jsonObj.getString("access_token");
						String openidString = jsonObj.getString("openid");


						if (!(!TextUtils.isEmpty(refreshToken)
								&& !TextUtils.isEmpty(accessToken)
								&& !TextUtils.isEmpty(openidString))) {

							MsgUtils.postToastOnUiThread("登录失败，错误码1005",activity);
						} else {

							// A false result sends the token-failure message, which makes the
							// activity show a toast and finish. The loading dialog is still closed
							// by the finally block.
							boolean refreshSuccess = WeixinAuth.refreshStoredToken(activity, refreshToken);

							if (refreshSuccess) {

								String jsonUserInfos = WeixinAuth.getUserInfo(activity);
								if (!TextUtils.isEmpty(jsonUserInfos)) {

									JSONObject jsonObj1 = new JSONObject(
											jsonUserInfos);
									if (jsonObj1 != null) {

										// Only fields that are present and non-null in the profile
										// JSON are copied. unionid is kept on the model but not
										// sent to the server.
										model = new WeixinUserModel();
										if (!jsonObj1.isNull("nickname")) {
											model.setNickname(jsonObj1.getString("nickname"));
										}
										if (!jsonObj1.isNull("openid")) {
											model.setOpenid(jsonObj1.getString("openid"));
										}
										if (!jsonObj1.isNull("headimgurl")) {
											model.setHeadimgurl(jsonObj1.getString("headimgurl"));
										}
										if (!jsonObj1.isNull("unionid")) {
											model.setUnionid(jsonObj1.getString("unionid"));
										}
									}

									if (model != null) {
										Log.i("msg", "wun" + model.toString());
										String result="";
										String message="";
										
										String requestNum = "";
										String page="0";

										// The request key is built from an empty request number
										// and page "0", the same scheme the share upload uses.
										String requestKey = JsonParser.encodeKeyValueEntry(requestNum, "page", page);
										HashMap<String, String> headerParams=new HashMap<String, String>();

										JSONObject jsonObject = new JSONObject();
										// The server identifies the account by the WeChat openid,
										// with the avatar URL and nickname sent alongside.
										jsonObject.put("type", "weixin");
										jsonObject.put("third_party_id",model.getOpenid());
										jsonObject.put("third_party_url",model.getHeadimgurl());
										jsonObject.put("third_party_name",model.getNickname());

										message = jsonObject.toString();
										
										Log.i("msg", headerParams.toString());

										result = ApiClient.login(activity, headerParams, message, requestKey);
										if (!TextUtils.isEmpty(result)) {
											com.alibaba.fastjson.JSONObject resultObj=JSON.parseObject(result);
											com.alibaba.fastjson.JSONObject dataObject=resultObj.getJSONObject("data");
											// status is set before LoginResultTask is posted, and
											// the data object is handed to storeUserModel whatever
											// the status is.
											activity.status=resultObj.getString("status");
											activity.storeUserModel(String.valueOf(dataObject), activity);
											if (activity.status.equalsIgnoreCase("ok"))
											{
												
												// 获取总个性信息
												
												String result1 = "";
												
												String requestNum1 = "";
												String page1="0";

												String requestKey1 = JsonParser.encodeKeyValueEntry(requestNum1, "page", page1);
												HashMap<String, String> headerParams1=new HashMap<String, String>();

												Log.i("msg", headerParams1.toString());
												
												// This call runs only for an ok status. An empty
												// reply downgrades the status to "error", so
												// LoginResultTask shows the credentials failure
												// instead of completing the login.
												result1 = ApiClient.fetchSelfInfo(activity, headerParams1, requestKey1);
												
												if (!TextUtils.isEmpty(result1)) {
													
													UserInformationModel userInfoModel=JSON.parseObject(result1,UserInformationModel.class);
													
													Log.i("hcfInformation", "hcfInformation" + userInfoModel.toString());
													if (userInfoModel != null) {

														String phone = userInfoModel.getPhone();
														if (!TextUtils.isEmpty(phone)) 
														{// 保存手机号
															// Surrounding whitespace is trimmed before the phone
															// number is stored on the activity.
															activity.phone=phone.trim();
														}
													}
												}else{
													activity.status="error";
												}
											}
											
											// Posted to the UI thread ahead of the dismiss message
											// sent in finally, so the result is applied first.
											activity.runOnUiThread(new LoginResultTask(this));
										} else {
											MsgUtils.postToastOnUiThread("登录失败，错误码1001",activity);
										}
									}

								} else {
									MsgUtils.postToastOnUiThread("登录失败，错误码1002",activity);
								}
							} else {

								// 刷新令牌失败
								activity.handler.sendEmptyMessage(90009000);

							}
						}
					} else {

						MsgUtils.postToastOnUiThread("登录失败，错误码1004",activity);
					}

				} catch (JSONException e) {

					// A malformed token or profile response is only logged; no toast is shown for
					// it.
					e.printStackTrace();
				}
			} else {

				MsgUtils.postToastOnUiThread("登录失败，错误码1003",activity);
			}

		}catch(Exception e){
			e.printStackTrace();
			// Any other exception along the chain ends with code 1000.
			MsgUtils.postToastOnUiThread("登录失败，错误码1000",activity);
		}finally{
			// Runs on every path so that the next auth response can start a new login and the
			// loading dialog is closed.
			activity.loggingIn=false;
			// 登录流程结束，关闭加载框
			activity.handler.sendEmptyMessage(1001053);
		}
	}
}
