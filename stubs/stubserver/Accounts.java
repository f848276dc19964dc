// Stands in for the app server's account methods: start-up settings (getSysInfo, androidUpdate),
// register, login (phone, weixin, facebook, visitor), bindPhone, the own profile, avatar, letters
// and messages, Rong token, sign-in, invitation codes, and the image uploads (uploadImage,
// fashionCircleUploadImage), whose files are then served back under /files/.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Accounts {

	/** The profile fields uploadSelfInfo takes and getSelfInfo gives back (UserInformationModel). */
	static final String[] PROFILE = {"name", "phone", "mail", "main_page", "introduce", "erea", "birthday", "sex",
			"high", "weight", "face_color", "love_mark", "body_fat", "body_high", "age", "style", "work"};

	static void register(final Api a) {
		final Store s = a.s;

		a.on("getSysInfo", c -> {
			JSONObject o = Api.ok(s.seed.getJSONObject("sys"));
			o.putAll(s.seed.getJSONObject("sys"));
			return o;
		});

		a.on("androidUpdate", c -> {
			JSONObject u = s.seed.getJSONObject("update");
			if (c.num("version", 0) < u.getIntValue("version")) {
				return Api.ok(Api.obj("info", u.getString("info"), "url", u.getString("url")));
			}
			return Api.ok(Api.obj("info", "", "url", ""));
		});

		a.on("register", c -> {
			String phone = c.get("phone");
			if (phone.isEmpty() || c.get("phone_pwd").isEmpty()) {
				return Api.fail("phone and password needed");
			}
			if (byField(s, "phone", phone) != null) {
				// with a data object, which the app parses before it reads the status
				JSONObject no = Api.fail("phone already registered");
				no.put("data", new JSONObject());
				return no;
			}
			JSONObject u = newUser(s, phone);
			u.put("phone", phone);
			u.put("phone_prefix", c.get("phone_prefix"));
			u.put("phone_pwd", c.get("phone_pwd"));
			return Api.ok(a.newUser(u));
		});

		a.on("login", c -> {
			String type = c.get("type");
			JSONObject u;
			if ("phone".equals(type)) {
				u = byField(s, "phone", c.get("phone"));
				if (u == null || !c.get("phone_pwd").equals(u.getString("phone_pwd"))) {
					return Api.fail("wrong phone or password");
				}
			} else if ("weixin".equals(type) || "facebook".equals(type)) {
				String id = c.get("third_party_id");
				if (id.isEmpty()) {
					return Api.fail("no third_party_id");
				}
				u = byField(s, type + "_id", id);
				if (u == null) {
					u = newUser(s, c.get("third_party_name"));
					u.put(type + "_id", id);
					u.put("head_url", c.get("third_party_url"));
				}
			} else if ("visitor".equals(type)) {
				u = newUser(s, "游客");
				u.put("visitor", "1");
			} else {
				return Api.fail("unknown login type");
			}
			return Api.ok(a.newUser(u));
		});

		a.on("bindPhone", c -> {
			JSONObject u = s.user(c.usrid);
			String phone = c.get("bindPhone");
			if (u == null || phone.isEmpty()) {
				return Api.fail("no user or phone");
			}
			JSONObject other = byField(s, "phone", phone);
			if (other != null && other != u) {
				return Api.fail("phone already bound");
			}
			u.put("phone", phone);
			return Api.ok(null);
		});

		a.on("getSelfInfo", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null) {
				return Api.fail("no such user");
			}
			JSONObject o = new JSONObject();
			for (String k : PROFILE) {
				o.put(k, u.getString(k));
			}
			o.put("image", Store.url(u.getString("head_url")));
			a.tasks(c.usrid, 30);
			o.put("total_score", u.getString("total_score"));
			// The app reads here the code this user entered (the inviter's), empty until one is checked.
			JSONObject by = s.user(u.getString("invited_by"));
			o.put("invition_code", by == null ? "" : by.getString("invition_code"));
			return Api.ok(o);
		});

		a.on("uploadSelfInfo", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null) {
				return Api.fail("no such user");
			}
			for (String k : PROFILE) {
				if (c.p.containsKey(k)) {
					u.put(k, c.get(k));
				}
			}
			return Api.ok(null);
		});

		a.on("uploadIcon", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null || c.get("image").isEmpty()) {
				return Api.fail("no user or image");
			}
			u.put("head_url", c.get("image"));
			return Api.ok(Api.obj("image", Store.url(c.get("image"))));
		});

		a.on("doCheckInvitionCode", c -> {
			JSONObject u = s.user(c.usrid);
			JSONObject from = byField(s, "invition_code", c.get("invition_code"));
			if (u == null || from == null || from == u) {
				return Api.fail("no such invitation code");
			}
			u.put("invited_by", from.getString("usrid"));
			score(from, 10);
			return Api.ok(null);
		});

		a.on("doUserSign", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null) {
				return Api.fail("no such user");
			}
			if (!s.signs.add(c.usrid + ">" + Api.today())) {
				return Api.fail("signed already today");
			}
			score(u, 10);
			return Api.ok(Api.obj("total_score", u.getString("total_score")));
		});

		a.on("getOtherInfo", c -> {
			String id = c.get("other_id");
			if (id.isEmpty()) {
				id = c.get("user_id");
			}
			if (id.isEmpty()) {
				id = c.get("id");
			}
			if (id.isEmpty()) {
				id = c.usrid;
			}
			JSONObject o = a.otherInfo(id, c.usrid);
			return o == null ? Api.fail("no such user") : Api.ok(o);
		});

		a.on("getRongyunToken", c -> {
			if (s.user(c.usrid) == null) {
				return Api.fail("no such user");
			}
			// the Rong stand-in (io.rong.imlib) takes the token as the user id
			return Api.ok(Api.obj("rongyun_token", c.usrid));
		});

		Api.Handler letter = c -> {
			String to = c.get("to_user_id");
			if (s.user(c.usrid) == null || s.user(to) == null || c.get("content").isEmpty()) {
				return Api.fail("no sender, receiver or content");
			}
			String time = Api.now();
			s.letters.add(Api.obj("id", s.newId(), "from_user_id", c.usrid, "to_user_id", to, "content", c.get("content"), "time", time));
			s.notify(to, c.usrid, "mess", c.get("content"), c.usrid);
			return Api.ok(Api.obj("time", time));
		};
		a.on("sendUserMessage", letter);

		a.on("getUserMessage", c -> {
			List<JSONObject> box = s.inbox.remove(c.usrid);
			JSONArray list = new JSONArray();
			if (box != null) {
				list.addAll(box);
			}
			return Api.ok(Api.obj("list", list));
		});

		Api.Handler upload = c -> {
			if (c.raw == null || c.raw.length == 0) {
				return Api.fail("empty upload");
			}
			String id = s.newId();
			String name = "up" + id + ".jpg";
			s.files.put(name, c.raw);
			return Api.ok(Api.obj("image_id", id, "image_name", name, "image_url", Store.url(name)));
		};
		a.on("uploadImage", upload);
		a.on("fashionCircleUploadImage", upload);
	}

	static JSONObject byField(Store s, String key, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (JSONObject u : s.users.values()) {
			if (value.equals(u.getString(key))) {
				return u;
			}
		}
		return null;
	}

	static JSONObject newUser(Store s, String name) {
		String id = s.newId();
		JSONObject u = Api.obj("usrid", id, "name", name, "head_url", "head" + id + ".png", "level", "1",
				"total_score", "0", "invition_code", "YD" + id, "type", "user");
		s.fill(u);
		s.users.put(id, u);
		return u;
	}

	static void score(JSONObject u, int add) {
		int now = 0;
		try {
			now = Integer.parseInt(u.getString("total_score"));
		} catch (NumberFormatException e) {
			now = 0;
		}
		u.put("total_score", String.valueOf(now + add));
	}
}
