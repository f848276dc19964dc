/*
 * Receives WeChat Pay results that the SDK routes to this activity and reacts to the payment
 * outcome. Both the launching intent and any later intent delivered to a reused instance pass
 * through handleIntent, which calls back onResp. Only pay-type responses are handled. Success
 * closes the web payment page and resets the shared page index, while cancel and denial just show
 * a toast and close.
 */
package com.pelneria.yida.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	// 微信支付的实例
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化微信支付的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		// 获取从第三方跳转过来的intent
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the latest intent when the existing instance is
		// reused.
		setIntent(intent);
		// 获取从第三方跳转过来的intent
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		// 如果是支付的状态
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case 0://支付成功

				Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
				// The web payment page is closed only when its static instance is still set.
				if(WebPayViewActivity.instance != null){
					WebPayViewActivity.instance.finish();
				}
				BaseApplication.pageIndex = 1;
				finish();
		
				break;
			case -2:// 支付取消
				Toast.makeText(getApplicationContext(), "支付取消", Toast.LENGTH_SHORT)
						.show();
				
				finish();
				break;
			case -4://支付拒绝

				Toast.makeText(getApplicationContext(), "支付拒绝", Toast.LENGTH_SHORT).show();	
				finish();
				break;
			// Unlisted codes leave this activity open with no message.
			default:// 其他
				break;
			}
		}
	}
	
}
