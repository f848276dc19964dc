/*
 * Builds the request that asks the server for the current session's in-app data.
 * buildRequestParams gathers ids, app version, SDK tag, network and hardware traits and screen
 * metrics from SessionManager into one JSON body. getPath appends the session id to "inappdata/",
 * and createResponse pairs the request with a CachedInappDataResponse that reads the listener back
 * through getListener. Optional string fields are left out when null or empty rather than sent
 * blank.
 */
package com.melnevan.deepshare.protocol.httpsendmessages;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.httprespmessages.CachedInappDataResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InappDataRequest extends RequestMessage {
	private DSInappDataListener listener;

	public InappDataRequest(Context context, DSInappDataListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequestParams(SessionManager sessionManager)
			throws JSONException {
		JSONObject body = new JSONObject();
		// is_newuser is sent as true on every request of this type.
		body.put("is_newuser", true);
		String clickId = sessionManager.getClickId();
		// TextUtils.isEmpty treats null and "" alike, so a missing id leaves out its key.
		if (!TextUtils.isEmpty(clickId)) {
			body.put("click_id", clickId);
		}
		String uniqueId = sessionManager.getUniqueId();
		if (!TextUtils.isEmpty(uniqueId)) {
			body.put("unique_id", uniqueId);
        }
		String hardwardId = sessionManager.getHardwareId();
		if (!TextUtils.isEmpty(hardwardId)) {
			body.put("hardware_id", hardwardId);
		}
		// The version code is sent unconditionally, unlike the optional string fields.
		body.put("app_version_code",
				sessionManager.getAppVersionCode());
		String appVersionName = sessionManager.getAppVersionName();
		if (!TextUtils.isEmpty(appVersionName)) {
			body.put("app_version_name", appVersionName);
		}
		// The literal is never empty, so this check always passes and sdk_info is always sent.
		if (!TextUtils.isEmpty("android2.0.6")) {
			body.put("sdk_info", "android2.0.6");
		}
		String carrierName = sessionManager.getCarrierName();
		if (!TextUtils.isEmpty(carrierName)) {
			body.put("carrier_name", carrierName);
		}
		// The Bluetooth flag is sent only on Honeycomb (API 11) and later; older devices omit the
		// key.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			body.put("blueTooth_enable",
					sessionManager.isBluetoothEnabled());
		}
		body.put("is_wifi_connected",
				sessionManager.isWifiConnected());
		String bluetoothVersion = sessionManager.getBluetoothVersion();
		if (!TextUtils.isEmpty(bluetoothVersion)) {
			body.put("bluetooth_version", bluetoothVersion);
		}
		body.put("has_nfc", sessionManager.hasNfc());
		body.put("has_telephone",
				sessionManager.hasTelephone());
		// The value sent is the result of isEmulator().
		body.put("is_emulator",
				sessionManager.isEmulator());
		String brand = sessionManager.getBrand();
		if (!TextUtils.isEmpty(brand)) {
			body.put("brand", brand);
		}
		String model = sessionManager.getModel();
		if (!TextUtils.isEmpty(model)) {
			body.put("model", model);
        }
		String os = sessionManager.getOs();
		if (!TextUtils.isEmpty(os)) {
			body.put("os", os);
        }
		// Concatenating with "" sends os_version as a string, whatever type getOsVersion returns.
		body.put("os_version",
				"" + sessionManager.getOsVersion());
        // The metrics object must be non-null, because its fields are read without a check.
        DisplayMetrics displayMetrics = sessionManager.getDisplayMetrics();
		body.put("screen_dpi", displayMetrics.densityDpi);
		body.put("screen_height", displayMetrics.heightPixels);
		body.put("screen_width", displayMetrics.widthPixels);
        return body;
    }

	@Override
	public ServerHttpRespMessage createResponse() {
		return new CachedInappDataResponse(this);
	}

	@Override
	public String getPath() {
		// The session id must be set before the path is built; a session id of "abc" gives
		// "inappdata/abc".
		return "inappdata/"
				+ SessionManager.getInstance().getSessionId();
    }
    
	public DSInappDataListener getListener() {
        return listener;
    }
    
}
