/*
 * Starts a WeChat Pay client payment for a prepay id produced elsewhere. A single shared instance
 * registers the app with the WeChat API when it is created. pay fills a reused PayReq with fixed
 * app and merchant fields, a fresh random nonce and the current time in seconds. It then signs six
 * fields with buildSign and passes the request to the API.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.Log;

import com.pelneria.yida.util.DigestUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WxPayHelper {

	private Context context;

	private static WxPayHelper instance;

	private IWXAPI api;
	private PayReq payReq;
	private StringBuffer signLog ;

	private WxPayHelper(Context context) {
		this.context = context;
		registerApp();
		payReq = new PayReq();
		signLog = new StringBuffer();
	}

	/**
	 * Check-then-create with no locking, so calls are expected from one thread. Only the first
	 * caller's context is kept, and later contexts are ignored.
	 */
	public static WxPayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WxPayHelper(context);
		}
		return instance;
	}

	/**
	 * Joins the pairs in list order as name=value&, then appends key=..., and returns the
	 * DigestUtil hex digest in upper case. For example, it produces
	 * appid=A&noncestr=N&...&timestamp=T&key=K.
	 */
	private String buildSign(List<NameValuePair> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i).getName());
			sb.append('=');
			sb.append(list.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WX_API_KEY");
		
		signLog.append("sign str\n"+sb.toString()+"\n\n");
		
		return DigestUtil.hexDigest(sb.toString().getBytes()).toUpperCase();
	}

	private void registerApp() {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");

		Log.i("info", "registerApp");
	}

	/**
	 * Whole seconds, truncated; for example, 12345678 ms gives 12345.
	 */
	private long currentTimestamp() {
		return System.currentTimeMillis() / 1000;
	}

	private void sendPayRequest(String prepayId) {
		payReq.prepayId = prepayId;
		payReq.appId = "YOUR_WX_APP_ID";
		payReq.partnerId = "YOUR_WX_MCH_ID";
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = createNonceStr();
		payReq.timeStamp = String.valueOf(currentTimestamp());
		
		// The names are added in ascending alphabetical order, and buildSign keeps that order in
		// the signing string.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
		payReq.sign = buildSign(signParams);
		
		signLog.append("sign\n"+payReq.sign+"\n\n");
		
		api.sendReq(payReq);

	}

	/**
	 * Sixteen bytes from SecureRandom give each request a different nonce; the result is the
	 * DigestUtil hex form of those bytes.
	 */
	private String createNonceStr() {
		byte[] seed = new byte[16];
		new SecureRandom().nextBytes(seed);
		return DigestUtil.hexDigest(seed);
	}

	public void pay(String prepayId) {
		sendPayRequest(prepayId);
	}

}
