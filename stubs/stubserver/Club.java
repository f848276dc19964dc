// Stands in for the app server's fashion-club (问搭) methods: the topic feed and its banner,
// publishing a topic, comments and their praise, votes on a topic's pictures, following topics,
// labels, search, and "my" topics and comments. Topics and comments are kept in the Store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Club {

	static void register(final Api a) {
		final Store s = a.s;

		a.on("getFashionCircleBanner", c -> Api.ok(Api.obj("list", s.array("club_banners"))));

		a.on("getFashionCircleLabelList", c -> Api.list(s.array("labels"), c, 50));

		a.on("getMainFashionCircle", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject t : Api.reversed(s.topics)) {
				String place = c.get("place");
				if (place.isEmpty() || "0".equals(place) || place.equals(t.getString("place"))) {
					all.add(t);
				}
			}
			return Api.ok(Api.obj("list", views(a, Api.after(all, "id", c.get("sort"), c.num("num", 10)), c.usrid)));
		});

		a.on("doFashionCircleSearch", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			String label = c.get("label_id");
			for (JSONObject t : Api.reversed(s.topics)) {
				if (label.isEmpty() || ("," + t.getString("label_id") + ",").contains("," + label + ",")) {
					all.add(t);
				}
			}
			return Api.ok(Api.obj("list", views(a, Api.after(all, "id", c.get("topic_id"), c.num("num", 20)), c.usrid)));
		});

		a.on("getMyFashionCircleTopic", c -> {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject t : Api.reversed(s.topics)) {
				if (c.usrid.equals(t.getString("user_id"))) {
					mine.add(view(a, t, c.usrid));
				}
			}
			return Api.list(mine, c, 10);
		});

		a.on("getMyAttFashionCircleTopic", c -> {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject t : Api.reversed(s.topics)) {
				if (s.follows.contains(c.usrid + ">topic:" + t.getString("id"))) {
					mine.add(view(a, t, c.usrid));
				}
			}
			return Api.list(mine, c, 10);
		});

		a.on("getMyFashionCircleComment", c -> {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject m : Api.reversed(s.topicComments)) {
				JSONObject t = s.topic(m.getString("topic_id"));
				if (c.usrid.equals(m.getString("from_user_id")) && t != null) {
					mine.add(Api.obj("comment_id", m.getString("comment_id"), "content", m.getString("content"),
							"create_time", m.getString("create_time"), "id", t.getString("id"), "info", t.getString("info"),
							"praise_count", String.valueOf(s.countWith(s.praises, m.getString("comment_id"))), "type", t.getString("type")));
				}
			}
			return Api.list(mine, c, 10);
		});

		a.on("publishFashionCircleTopic", c -> {
			if (s.user(c.usrid) == null) {
				return Api.fail("no such user");
			}
			JSONArray images = new JSONArray();
			JSONArray sent = c.body.getJSONArray("image");
			if (sent != null) {
				for (Object o : sent) {
					JSONObject i = (JSONObject) o;
					images.add(Api.obj("image_id", s.newId(), "path", Store.url(i.getString("image_name"))));
				}
			}
			if (images.isEmpty()) {
				return Api.fail("a topic needs a picture");
			}
			String id = s.newId();
			JSONObject t = Api.obj("id", id, "title", c.get("title"), "info", c.get("info"), "type", String.valueOf(images.size()),
					"user_id", c.usrid, "create_time", String.valueOf(System.currentTimeMillis()), "place", c.get("place"), "show_type", c.get("show_type"),
					"label_id", c.get("label_id"), "browse_count", "0");
			t.put("images", images);
			s.topics.add(t);
			for (String f : new ArrayList<String>(s.follows)) {
				if (f.endsWith(">" + c.usrid)) {
					s.notify(f.substring(0, f.indexOf('>')), c.usrid, "topic", c.get("info"), id);
				}
			}
			return Api.ok(Api.obj("id", id));
		});

		a.on("doFashionCircleCommentTopic", c -> {
			JSONObject t = s.topic(c.get("topic_id"));
			if (t == null || s.user(c.usrid) == null) {
				return Api.fail("no such topic or user");
			}
			JSONArray pics = new JSONArray();
			JSONArray sent = c.body.getJSONArray("contentPicture");
			if (sent != null) {
				for (Object o : sent) {
					JSONObject p = (JSONObject) o;
					String name = p.getString("image_name");
					if (name == null) {
						name = p.getString("uploadUrl");
					}
					if (name == null) {
						name = p.getString("path");
					}
					pics.add(Api.obj("image_id", p.getString("image_id"), "path", Store.url(name)));
				}
			}
			if (c.get("content").isEmpty() && pics.isEmpty()) {
				return Api.fail("empty comment");
			}
			String id = s.newId();
			JSONObject m = Api.obj("comment_id", id, "topic_id", t.getString("id"), "type", c.get("type"),
					"create_time", String.valueOf(System.currentTimeMillis()), "from_user_id", c.usrid, "to_user_id", c.get("to_user_id"), "content", c.get("content"));
			m.put("contentPicture", pics);
			s.topicComments.add(m);
			Accounts.score(s.user(c.usrid), 50);
			s.notify(t.getString("user_id"), c.usrid, "tpcomm", c.get("content"), t.getString("id"));
			if (!c.get("to_user_id").equals(t.getString("user_id"))) {
				s.notify(c.get("to_user_id"), c.usrid, "tpcomm", c.get("content"), t.getString("id"));
			}
			return Api.ok(Api.obj("comment_id", id));
		});

		a.on("getFashionCircleCommentList", c -> {
			if (c.get("topic_id").isEmpty() && !c.get("id").isEmpty()) {
				return Feeds.unitComments(a, c);
			}
			JSONObject t = s.topic(c.get("topic_id"));
			if (t == null) {
				return Api.fail("no such topic");
			}
			List<JSONObject> all = comments(s, t.getString("id"));
			JSONObject o = view(a, t, c.usrid);
			o.put("topic_id", t.getString("id"));
			JSONArray hot = new JSONArray();
			if (c.get("create_time").isEmpty()) {
				t.put("browse_count", String.valueOf(t.getIntValue("browse_count") + 1));
				o.put("browse_count", t.getString("browse_count"));
				JSONObject best = null;
				for (JSONObject m : all) {
					int n = s.countWith(s.praises, m.getString("comment_id"));
					if (n > 0 && (best == null || n > s.countWith(s.praises, best.getString("comment_id")))) {
						best = m;
					}
				}
				if (best != null) {
					hot.add(comment(a, best, c.usrid));
				}
			}
			JSONArray general = new JSONArray();
			for (Object m : afterTime(all, c.get("create_time"), c.num("num", 10))) {
				general.add(comment(a, (JSONObject) m, c.usrid));
			}
			o.put("hot_list", hot);
			o.put("general_list", general);
			return Api.ok(o);
		});

		a.on("doFashionCirclePraiseComment", c -> {
			String id = c.get("comment_id");
			boolean found = false;
			for (JSONObject m : s.topicComments) {
				found |= id.equals(m.getString("comment_id"));
			}
			if (!found || s.user(c.usrid) == null) {
				return Api.fail("no such comment or user");
			}
			if ("1".equals(c.get("type"))) {
				s.praises.add(c.usrid + ">" + id);
			} else {
				s.praises.remove(c.usrid + ">" + id);
			}
			return Api.ok(Api.obj("praise_count", String.valueOf(s.countWith(s.praises, id))));
		});

		a.on("doFashionCirclePraiseTopic", c -> {
			JSONObject t = s.topic(c.get("topic_id"));
			if (t == null || s.user(c.usrid) == null) {
				return Api.fail("no such topic or user");
			}
			String key = c.usrid + ">" + t.getString("id");
			if (s.votes.containsKey(key)) {
				return Api.fail("voted already");
			}
			String image = c.get("image_id");
			// a one-picture topic takes a yes or no ("0" or "2" for no); the others a picture's id
			if ("1".equals(t.getString("type")) && ("0".equals(c.get("type")) || "2".equals(c.get("type")))) {
				image = "no";
			}
			s.votes.put(key, image.isEmpty() ? "yes" : image);
			return Api.ok(view(a, t, c.usrid));
		});

		a.on("doFashionCircleAttention", c -> {
			JSONObject t = s.topic(c.get("topic_id"));
			if (t == null || s.user(c.usrid) == null) {
				return Api.fail("no such topic or user");
			}
			String key = c.usrid + ">topic:" + t.getString("id");
			if ("0".equals(c.get("type"))) {
				s.follows.remove(key);
			} else {
				s.follows.add(key);
			}
			return Api.ok(Api.obj("att_count", String.valueOf(s.countWith(s.follows, "topic:" + t.getString("id")))));
		});
	}

	static List<JSONObject> comments(Store s, String topicId) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject m : s.topicComments) {
			if (topicId.equals(m.getString("topic_id"))) {
				all.add(m);
			}
		}
		return all;
	}

	/** The comments after the last one sent at that time (all from the first when no time), num at most. */
	static JSONArray afterTime(List<JSONObject> all, String time, int num) {
		int from = 0;
		if (!time.isEmpty()) {
			from = all.size();
			for (int i = 0; i < all.size(); i++) {
				if (time.compareTo(all.get(i).getString("create_time")) >= 0) {
					from = i + 1;
				}
			}
		}
		JSONArray a = new JSONArray();
		for (int i = from; i < all.size() && a.size() < num; i++) {
			a.add(all.get(i));
		}
		return a;
	}

	static JSONArray views(Api a, JSONArray topics, String me) {
		JSONArray out = new JSONArray();
		for (Object t : topics) {
			out.add(view(a, (JSONObject) t, me));
		}
		return out;
	}

	/** A topic as FashionClubParser reads it, as seen by "me". */
	static JSONObject view(Api a, JSONObject t, String me) {
		Store s = a.s;
		String id = t.getString("id");
		JSONObject o = new JSONObject();
		for (String k : new String[] {"id", "title", "info", "type", "user_id", "create_time", "place", "show_type", "browse_count"}) {
			o.put(k, t.getString(k) == null ? "" : t.getString(k));
		}
		JSONObject author = s.user(t.getString("user_id"));
		JSONObject b = a.brief(t.getString("user_id"), me);
		o.put("user_name", b.getString("user_name"));
		o.put("user_icon", b.getString("user_icon"));
		o.put("user_level", b.getString("user_level"));
		o.put("sex", author == null ? "" : author.getString("sex"));
		JSONArray images = t.getJSONArray("images");
		int[] votes = new int[4];
		int no = 0;
		for (java.util.Map.Entry<String, String> v : s.votes.entrySet()) {
			if (v.getKey().endsWith(">" + id)) {
				if ("no".equals(v.getValue())) {
					no++;
				} else if ("yes".equals(v.getValue())) {
					votes[0]++;
				}
				for (int i = 0; i < images.size(); i++) {
					if (v.getValue().equals(images.getJSONObject(i).getString("image_id"))) {
						votes[images.size() == 1 ? 0 : i + 1]++;
					}
				}
			}
		}
		JSONObject first = images.getJSONObject(0);
		o.put("image_id", first.getString("image_id"));
		o.put("image_path", first.getString("path"));
		for (int i = 1; i <= 3; i++) {
			JSONObject im = images.size() > 1 && i <= images.size() ? images.getJSONObject(i - 1) : null;
			o.put("image_" + i + "_id", im == null ? "" : im.getString("image_id"));
			o.put("image_" + i + "_path", im == null ? "" : im.getString("path"));
		}
		o.put("praise_count_image", String.valueOf(votes[0]));
		for (int i = 1; i <= 3; i++) {
			o.put("praise_count_image_" + i, String.valueOf(votes[i]));
		}
		o.put("no_praise_count", String.valueOf(no));
		o.put("no_praise_count_image", String.valueOf(no));
		String mine = s.votes.get(me + ">" + id);
		o.put("self_praise", mine == null ? "" : mine);
		List<JSONObject> all = comments(s, id);
		o.put("comment_count", String.valueOf(all.size()));
		o.put("comm_count", String.valueOf(all.size()));
		JSONArray last = new JSONArray();
		for (int i = Math.max(0, all.size() - 2); i < all.size(); i++) {
			last.add(comment(a, all.get(i), me));
		}
		o.put("comment_list", last);
		o.put("att_count", String.valueOf(s.countWith(s.follows, "topic:" + id)));
		o.put("self_att", Api.yes(s.follows.contains(me + ">topic:" + id)));
		o.put("favore_count", "0");
		o.put("self_favore", "0");
		o.put("rank", "0");
		o.put("sort", id);
		JSONArray labels = new JSONArray();
		String ids = "," + t.getString("label_id") + ",";
		for (Object l : s.array("labels")) {
			if (ids.contains("," + ((JSONObject) l).getString("label_id") + ",")) {
				labels.add(l);
			}
		}
		o.put("label_list", labels);
		return o;
	}

	/** A comment as FashionClubParser.parseItemComments reads it. */
	static JSONObject comment(Api a, JSONObject m, String me) {
		Store s = a.s;
		JSONObject from = a.brief(m.getString("from_user_id"), me);
		JSONObject to = a.brief(m.getString("to_user_id"), me);
		String id = m.getString("comment_id");
		JSONObject o = Api.obj("topic_id", m.getString("topic_id"), "comment_id", id, "type", m.getString("type"),
				"create_time", m.getString("create_time"), "from_user_id", m.getString("from_user_id"),
				"from_user_name", from.getString("user_name"), "from_user_icon", from.getString("user_icon"),
				"from_user_level", from.getString("user_level"), "from_vip_name", "",
				"to_user_id", m.getString("to_user_id"), "to_user_name", to.getString("user_name"),
				"to_user_icon", to.getString("user_icon"), "to_user_level", to.getString("user_level"),
				"content", m.getString("content"), "praise_count", String.valueOf(s.countWith(s.praises, id)),
				"self_praise", Api.yes(s.praises.contains(me + ">" + id)));
		o.put("contentPicture", m.getJSONArray("contentPicture") == null ? new JSONArray() : m.getJSONArray("contentPicture"));
		return o;
	}
}
