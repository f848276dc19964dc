// Stands in for the WeChat SDK's PayResp: WeChat's answer to a payment.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;

	public PayResp(Bundle bundle) {
		fromBundle(bundle);
		prepayId = bundle.getString("_wxapi_payresp_prepayid");
	}

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}
}
