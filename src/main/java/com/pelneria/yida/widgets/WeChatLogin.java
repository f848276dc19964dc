package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatLogin {

	/**
	 * A single shared instance. Only the context from the first getInstance call is kept, and
	 * later contexts are ignored.
	 */
	private static WeChatLogin instance;
	private IWXAPI api;
	private Context context;

	/**
	 * constructor of WeChatLogin
	 * 
	 * @param context
	 */
	private WeChatLogin(Context context) {
		this.context = context;
		this.registerWeChat();
	}

	/**
	 * get a instance of WeChatLogin
	 * 
	 * @param context
	 * @return instance
	 */
	public static WeChatLogin getInstance(Context context) {

		if (instance == null) {
			instance = new WeChatLogin(context);
		}
		return instance;
	}

	/**
	 * register the app with WeChat
	 * 
	 */
	private void registerWeChat() {

		// The same app id must be given here and to registerApp.
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		Log.i("info", "registerApp");
	}

	/**
	 * send WeChat Login request
	 * 
	 */
	public void sendLoginRequest() {

		Log.i("msg", "insetweixing start");

		// This asks WeChat for user-info authorization. The state value is sent with the request
		// and can be checked against the response.
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "com.sample.example";

		api.sendReq(req);
	}

}
