// Stands in for the WeChat SDK's WXAPIFactory, with the WeChat app's part played here: sendReq answers as WeChat does, by starting the app's <package>.wxapi.WXEntryActivity (a login: errCode 0, a code made here for this device's WeChat user, the request's state; a share: errCode 0) or WXPayEntryActivity (a payment: always unpaid, the user cancelled); handleIntent reads such an answer from the intent's extras and hands it on.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

	/** The WeChat user signed in on this device; the OAuth stand-in (stubserver.Weixin) reads it from the code. */
	private static final String WECHAT_USER = Long.toHexString(UUID.randomUUID().getMostSignificantBits() >>> 16);

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		final Context app = context.getApplicationContext();
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent != null ? intent.getExtras() : null;
				if (extras == null || !extras.containsKey("_wxapi_command_type")) {
					return false;
				}
				switch (extras.getInt("_wxapi_command_type")) {
				case ConstantsAPI.COMMAND_SENDAUTH:
					handler.onResp(new SendAuth.Resp(extras));
					return true;
				case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
					handler.onResp(new SendMessageToWX.Resp(extras));
					return true;
				case ConstantsAPI.COMMAND_PAY_BY_WX:
					handler.onResp(new PayResp(extras));
					return true;
				default:
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Bundle answer = new Bundle();
				answer.putInt("_wxapi_command_type", req.getType());
				answer.putString("_wxapi_baseresp_transaction", req.transaction);
				answer.putInt("_wxapi_baseresp_errcode", 0);
				String entry = "WXEntryActivity";
				if (req instanceof SendAuth.Req) {
					answer.putString("_wxapi_sendauth_resp_token", WECHAT_USER + "-" + UUID.randomUUID());
					answer.putString("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
				} else if (req instanceof PayReq) {
					entry = "WXPayEntryActivity";
					answer.putInt("_wxapi_baseresp_errcode", -2);
					answer.putString("_wxapi_payresp_prepayid", ((PayReq) req).prepayId);
				} else if (!(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				Intent intent = new Intent().setClassName(app, app.getPackageName() + ".wxapi." + entry);
				app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(answer));
				return true;
			}
		};
	}
}
