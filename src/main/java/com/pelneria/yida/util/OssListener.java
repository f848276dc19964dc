package com.pelneria.yida.util;

import android.util.Base64;

import com.aliyun.mbaas.oss.model.TokenGenerator;
import com.pelneria.yida.applications.BaseApplication;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs each OSS request with the access key and secret from the server config
 * (AppInitializer.applyServerConfig): "OSS key:base64(hmac-sha1(secret, content))".
 */
public class OssListener implements TokenGenerator {

	@Override
	public String generateToken(String httpMethod, String md5, String type, String date,
			String ossHeaders, String resource) {
		// ossHeaders is joined to resource with no newline; any change to this layout changes the
		// signature.
		String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// userName is the HMAC key and userId the key id in the header.
			mac.init(new SecretKeySpec(BaseApplication.userName.getBytes("UTF-8"), "HmacSHA1"));
			String sign = Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
			return "OSS " + BaseApplication.userId + ":" + sign;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
