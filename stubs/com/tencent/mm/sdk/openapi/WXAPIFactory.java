// Stands in for the WeChat SDK's WXAPIFactory. There is no WeChat app here: a request cannot be sent (sendReq answers false); an answer that arrives in an intent (command type and result in its extras) is read and handed on.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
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
				case ConstantsAPI.COMMAND_PAY_BY_WX:
					handler.onResp(new PayResp(extras));
					return true;
				default:
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
