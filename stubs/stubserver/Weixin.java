// Stands in for WeChat's OAuth host (sns/oauth2/access_token, oauth2/refresh_token, userinfo, auth),
// which util/WeixinAuth calls at the address that the setting weixin.api gives (pom.xml's argLine:
// http://api.weixin.example/sns/). Answers in WeChat's
// JSON form from what it is sent: a code (made by the WeChat SDK stand-in, "<wechat user>-<nonce>",
// good once) gives that user's open id and tokens; a refresh gives a new access token; userinfo
// (the user's nickname, picture and union id) and auth take the token and open id back.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Weixin {
	private final Set<String> usedCodes = new HashSet<String>();
	/** access and refresh tokens given out, to the open id they belong to */
	private final Map<String, String> tokens = new HashMap<String, String>();

	synchronized void handle(AppServer.Request req) throws java.io.IOException {
		Map<String, String> p = req.params;
		String call = req.path.substring(req.path.indexOf("/sns/") + 5);
		String code = p.containsKey("code") ? p.get("code") : "";
		JSONObject o;
		// Ignores appid, secret and grant_type, which WeChat checks; a code never expires here,
		// while WeChat's lapse after five minutes.
		if (call.equals("oauth2/access_token") && code.indexOf('-') > 0 && usedCodes.add(code)) {
			o = grant("o" + code.substring(0, code.indexOf('-')), UUID.randomUUID().toString());
		} else if (call.equals("oauth2/access_token")) {
			o = error(40029, "invalid code");
		} else if (call.equals("oauth2/refresh_token") && tokens.containsKey("R" + p.get("refresh_token"))) {
			o = grant(tokens.get("R" + p.get("refresh_token")), p.get("refresh_token"));
		} else if (call.equals("oauth2/refresh_token")) {
			o = error(40030, "invalid refresh_token");
		} else if (!String.valueOf(p.get("openid")).equals(tokens.get("A" + p.get("access_token")))) {
			o = error(40001, "invalid credential, access_token is invalid or not latest");
		} else if (call.equals("auth")) {
			o = error(0, "ok");
		} else if (call.equals("userinfo")) {
			String openid = p.get("openid");
			o = Api.obj("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(1, openid.length() - 4)),
					"sex", 0, "headimgurl", "http://images.example/wx/" + openid + ".png", "unionid", "u" + openid.substring(1));
		} else {
			o = error(-1, "no such call " + call);
		}
		AppServer.send(req.ex, 200, "application/json; charset=UTF-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	/** A new access token for the open id, with its refresh token (kept on a refresh, as WeChat does). */
	private JSONObject grant(String openid, String refresh) {
		String access = UUID.randomUUID().toString();
		tokens.put("A" + access, openid);
		tokens.put("R" + refresh, openid);
		// Tokens never expire here, though expires_in says 7200 seconds as WeChat does.
		return Api.obj("access_token", access, "expires_in", 7200, "refresh_token", refresh, "openid", openid, "scope", "snsapi_userinfo");
	}

	private static JSONObject error(int code, String msg) {
		return Api.obj("errcode", code, "errmsg", msg);
	}
}
