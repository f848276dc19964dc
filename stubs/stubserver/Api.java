// Stands in for the app server's methods (http://app-server.example/AppServer_1_1/<method>), one
// handler per method that com.pelneria.yida.util.ApiClient and ImageFileUtils call. Each answers
// from the Store, in the shape the app's parsers read: {"status":"ok","data":{...}} with lists as
// data.list; "error" where the request can't be met.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Api {

	interface Handler {
		Object run(Call c);
	}

	/** One call: its fields (query, form and the JSON body's top-level values), and who sends it. */
	static class Call {
		final Map<String, String> p = new HashMap<String, String>();
		JSONObject body;
		byte[] raw;
		String usrid;

		String get(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	final Store s;
	final Map<String, Handler> table = new HashMap<String, Handler>();

	Api(Store store) {
		this.s = store;
		Accounts.register(this);
		Feeds.register(this);
		Club.register(this);
		Social.register(this);
	}

	void on(String method, Handler h) {
		table.put(method, h);
	}

	void handle(AppServer.Request req) throws IOException {
		String method = req.path.substring("/AppServer_1_1/".length());
		Handler h = table.get(method);
		Object out;
		if (h == null) {
			out = fail("no such method " + method);
		} else {
			Call c = new Call();
			c.p.putAll(req.params);
			c.raw = req.body;
			String text = req.text().trim();
			if (text.startsWith("{")) {
				try {
					c.body = JSON.parseObject(text);
					for (Map.Entry<String, Object> e : c.body.entrySet()) {
						if (e.getValue() != null && !(e.getValue() instanceof JSONObject) && !(e.getValue() instanceof JSONArray)) {
							c.p.put(e.getKey(), String.valueOf(e.getValue()));
						}
					}
				} catch (Exception e) {
					c.body = null;
				}
			}
			if (c.body == null) {
				c.body = new JSONObject();
			}
			c.usrid = c.get("usrid");
			synchronized (s) {
				out = h.run(c);
			}
		}
		byte[] bytes = JSON.toJSONString(out, SerializerFeature.BrowserCompatible, SerializerFeature.DisableCircularReferenceDetect)
				.getBytes(StandardCharsets.UTF_8);
		AppServer.send(req.ex, 200, "application/json; charset=UTF-8", bytes);
	}

	// ---- answers ----

	static JSONObject ok(Object data) {
		JSONObject o = new JSONObject();
		o.put("status", "ok");
		o.put("data", data == null ? new JSONObject() : data);
		return o;
	}

	static JSONObject fail(String msg) {
		JSONObject o = new JSONObject();
		o.put("status", "error");
		o.put("msg", msg);
		return o;
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return o;
	}

	/** data {"list":[...]} holding the page asked for (page from 0, num each). */
	static JSONObject list(List<?> all, Call c, int num) {
		int n = c.num("num", num);
		int page = c.num("page", 0);
		JSONArray a = new JSONArray();
		for (int i = page * n; i < all.size() && i < (page + 1) * n; i++) {
			a.add(all.get(i));
		}
		return ok(obj("list", a));
	}

	/** The entries after the one whose key equals the cursor (all of them when no cursor), num at most. */
	static JSONArray after(List<JSONObject> all, String key, String cursor, int num) {
		JSONArray a = new JSONArray();
		boolean on = cursor == null || cursor.isEmpty();
		for (JSONObject o : all) {
			if (on) {
				if (a.size() >= num) {
					break;
				}
				a.add(o);
			} else if (cursor.equals(o.getString(key))) {
				on = true;
			}
		}
		return a;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String yes(boolean b) {
		return b ? "1" : "0";
	}

	static <T> List<T> reversed(List<T> l) {
		List<T> r = new ArrayList<T>(l);
		Collections.reverse(r);
		return r;
	}

	static boolean matches(JSONObject o, String word) {
		if (word == null || word.isEmpty()) {
			return true;
		}
		for (Object v : o.values()) {
			if (v instanceof String && ((String) v).contains(word)) {
				return true;
			}
		}
		return false;
	}

	// ---- the views of a user that the app's beans read ----

	/** NewUserModel: what login and register hand back. */
	JSONObject newUser(JSONObject u) {
		String id = u.getString("usrid");
		return obj("usrid", id, "name", u.getString("name"), "head_url", Store.url(u.getString("head_url")),
				"level", u.getString("level"), "att_other", String.valueOf(s.countFollowing(id)),
				"att_self", String.valueOf(s.countFans(id)), "style", u.getString("style"),
				"body_high", u.getString("body_high"), "body_fat", u.getString("body_fat"),
				"age", u.getString("age"), "sex", u.getString("sex"));
	}

	/** The user_* fields that feeds, topics and lists carry, as seen by "me". */
	JSONObject brief(String id, String me) {
		JSONObject u = s.user(id);
		if (u == null) {
			return obj("user_id", id);
		}
		return obj("user_id", id, "user_name", u.getString("name"), "user_icon", Store.url(u.getString("head_url")),
				"user_level", u.getString("level"), "introduce", u.getString("introduce"),
				"age", u.getString("age"), "body_fat", u.getString("body_fat"), "body_high", u.getString("body_high"),
				"user_att", yes(s.isFollowing(me, id)), "att_count", String.valueOf(s.countFans(id)),
				"user_bg", Store.url(u.getString("user_bg")));
	}

	/** A user in a list, with the keys of every bean that reads one (AttAndFansModel, SimilarUserModel,
	 * FriendsModel, HotUserModel, FindModel, AtteBrandInfoModel, UserInfoFromItemModel). */
	JSONObject person(String id, String me) {
		JSONObject o = brief(id, me);
		JSONObject u = s.user(id);
		if (u == null) {
			return o;
		}
		String icon = Store.url(u.getString("head_url"));
		String att = yes(s.isFollowing(me, id));
		o.putAll(obj("usrid", id, "id", id, "icon", icon, "image", icon, "name", u.getString("name"), "level", u.getString("level"),
				"slogan", u.getString("introduce"), "att_have", att, "attention", att, "high_flg", "0",
				"att_other", String.valueOf(s.countFollowing(id)), "att_self", String.valueOf(s.countFans(id)),
				"mail_url", "", "main_url", "http://h5.wardrobe.example/Wardrobe/wr/getOtherUserSelf?user_id=" + id));
		JSONArray images = new JSONArray();
		JSONArray finds = new JSONArray();
		List<JSONObject> units = new ArrayList<JSONObject>(s.pollys.values());
		units.addAll(s.items.values());
		for (JSONObject p : units) {
			if (id.equals(p.getString("user_id")) && images.size() < 3) {
				String title = p.containsKey("title") ? p.getString("title") : p.getString("name");
				images.add(obj("id", p.getString("id"), "image", Store.url(p.getString("image"))));
				finds.add(obj("id", p.getString("id"), "image", Store.url(p.getString("image")), "title", title, "info", p.getString("info")));
			}
		}
		o.put("image_info_list", images);
		o.put("list", finds);
		for (int i = 0; i < 3; i++) {
			o.put("brand_url_" + (i + 1), i < images.size() ? images.getJSONObject(i).getString("image") : "");
		}
		return o;
	}

	/** OtherInfoModel / NewOtherInfoModel: a profile as seen by "me". */
	JSONObject otherInfo(String id, String me) {
		JSONObject u = s.user(id);
		if (u == null) {
			return null;
		}
		int pubs = 0;
		for (JSONObject p : s.pollys.values()) {
			if (id.equals(p.getString("user_id"))) {
				pubs++;
			}
		}
		JSONObject tasks = tasks(id, 30);
		JSONArray brandImages = new JSONArray();
		for (JSONObject i : s.items.values()) {
			if (id.equals(i.getString("user_id")) && brandImages.size() < 3) {
				brandImages.add(Store.url(i.getString("image")));
			}
		}
		JSONObject o = obj("id", id, "ID", id, "name", u.getString("name"), "icon", Store.url(u.getString("head_url")),
				"level", u.getString("level"), "slogan", u.getString("introduce"), "pub_count", String.valueOf(pubs),
				"att_other", String.valueOf(s.countFollowing(id)), "att_self", String.valueOf(s.countFans(id)),
				"att_have", yes(s.isFollowing(me, id)), "main_url", "http://h5.wardrobe.example/Wardrobe/wr/getOtherUserSelf?user_id=" + id,
				"user_bg", Store.url(u.getString("user_bg")), "callBoard", u.getString("introduce"),
				"total_score", u.getString("total_score"), "sign_status", yes(s.signs.contains(id + ">" + today())));
		o.putAll(tasks);
		for (int i = 0; i < 3; i++) {
			o.put("brand_image_" + (i + 1), i < brandImages.size() ? brandImages.get(i) : "");
		}
		return o;
	}

	/** A user's four 新手任务 (user_task_*), "1" when done; each scores the points the first time it is seen done. */
	JSONObject tasks(String id, int points) {
		JSONObject u = s.user(id);
		boolean topic = false;
		for (JSONObject t : s.topics) {
			topic |= id.equals(t.getString("user_id"));
		}
		boolean pickup = false;
		for (String k : s.pickups) {
			pickup |= k.startsWith(id + ">");
		}
		boolean disc = false;
		for (JSONObject d : s.discussions.values()) {
			disc |= ("," + d.getString("discussion_member") + ",").contains("," + id + ",");
		}
		JSONObject o = obj("user_task_publish_topic", yes(topic), "user_task_pickup", yes(pickup),
				"user_task_join_discussion", yes(disc), "user_task_user_info", yes(!u.getString("age").isEmpty()));
		for (String k : o.keySet()) {
			if ("1".equals(o.getString(k)) && s.tasksScored.add(id + ">" + k)) {
				Accounts.score(u, points);
			}
		}
		return o;
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
