// Stands in for the app server's data (http://app-server.example/AppServer_1_1/): an in-memory store
// of what the app sends (users, follows, topics, comments, praises, votes, favourites, collections,
// letters, uploads), started from the made-up data in stubs/stubserver/seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

	/** Where images of this server are served from (seed images and uploads). */
	static final String FILES = "http://app-server.example/files/";

	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/** single items (单品), by id */
	final Map<String, JSONObject> items = new LinkedHashMap<String, JSONObject>();
	/** outfits (搭配, "polly"), by id */
	final Map<String, JSONObject> pollys = new LinkedHashMap<String, JSONObject>();
	/** fashion-club topics, newest last */
	final List<JSONObject> topics = new ArrayList<JSONObject>();
	/** fashion-club comments, in the order they came */
	final List<JSONObject> topicComments = new ArrayList<JSONObject>();
	/** comments on items and outfits */
	final List<JSONObject> unitComments = new ArrayList<JSONObject>();
	/** letters and feedback sent by users */
	final List<JSONObject> letters = new ArrayList<JSONObject>();
	/** messages waiting for each user (getUserMessage hands each one out once) */
	final Map<String, List<JSONObject>> inbox = new HashMap<String, List<JSONObject>>();
	/** Rong discussions, by discussionId */
	final Map<String, JSONObject> discussions = new LinkedHashMap<String, JSONObject>();
	/** uploaded files, by name */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** pairs "a>b": a follows (attention) b; "a>topic:t": a follows a topic */
	final Set<String> follows = new HashSet<String>();
	/** "user>id": favoured (doMainLove) */
	final Set<String> loves = new HashSet<String>();
	/** "user>id": collected (pickupUnit) */
	final Set<String> pickups = new HashSet<String>();
	/** "user>commentId": praised comment */
	final Set<String> praises = new HashSet<String>();
	/** "user>topicId" -> image id voted for */
	final Map<String, String> votes = new HashMap<String, String>();
	/** "user>date": signed in on that day */
	final Set<String> signs = new HashSet<String>();
	/** "user>user_task_…": a 新手任务 already scored */
	final Set<String> tasksScored = new HashSet<String>();
	/** phone numbers uploaded by each user */
	final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
	/** share ids handed out, with what was shared */
	final Map<String, JSONObject> shares = new HashMap<String, JSONObject>();
	/** the seed's fixed tables: brands, catagory, labels, banners, keywords, filters, sys, update */
	JSONObject seed = new JSONObject();

	private int nextId = 20000;

	synchronized String newId() {
		return String.valueOf(nextId++);
	}

	/** Reads the seed file: -Dstubserver.seed, else stubs/stubserver/seed.json under the working dir. */
	void load() {
		String path = System.getProperty("stubserver.seed", "stubs/stubserver/seed.json");
		try {
			File f = new File(path);
			if (!f.exists()) {
				System.out.println("stubserver: no seed file at " + f.getAbsolutePath());
				return;
			}
			seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new RuntimeException("stubserver: bad seed file " + path, e);
		}
		for (Object o : array("users")) {
			JSONObject u = (JSONObject) o;
			fill(u);
			users.put(u.getString("usrid"), u);
		}
		for (Object o : array("items")) {
			JSONObject i = (JSONObject) o;
			items.put(i.getString("id"), i);
		}
		for (Object o : array("pollys")) {
			JSONObject p = (JSONObject) o;
			pollys.put(p.getString("id"), p);
		}
		for (Object o : array("topics")) {
			topics.add((JSONObject) o);
		}
		for (Object o : array("topic_comments")) {
			topicComments.add((JSONObject) o);
		}
		for (Object o : array("unit_comments")) {
			unitComments.add((JSONObject) o);
		}
		for (Object o : array("follows")) {
			follows.add((String) o);
		}
	}

	/** The fields every user has, empty where not given. */
	static final String[] USER_FIELDS = {"usrid", "name", "head_url", "level", "sex", "age", "body_high", "body_fat",
			"style", "phone", "mail", "main_page", "introduce", "erea", "birthday", "high", "weight", "face_color",
			"love_mark", "work", "total_score", "invition_code", "user_bg", "type"};

	void fill(JSONObject u) {
		for (String k : USER_FIELDS) {
			if (u.getString(k) == null) {
				u.put(k, "");
			}
		}
	}

	JSONArray array(String name) {
		JSONArray a = seed.getJSONArray(name);
		return a == null ? new JSONArray() : a;
	}

	/** A file name or path as a full URL on this server; full URLs stay as they are. */
	static String url(String name) {
		if (name == null || name.isEmpty()) {
			return "";
		}
		return name.startsWith("http://") || name.startsWith("https://") ? name : FILES + name;
	}

	JSONObject user(String id) {
		return id == null ? null : users.get(id);
	}

	boolean isFollowing(String from, String to) {
		return follows.contains(from + ">" + to);
	}

	int countFollowing(String user) {
		int n = 0;
		for (String f : follows) {
			if (f.startsWith(user + ">") && !f.contains(">topic:")) {
				n++;
			}
		}
		return n;
	}

	int countFans(String user) {
		int n = 0;
		for (String f : follows) {
			if (f.endsWith(">" + user)) {
				n++;
			}
		}
		return n;
	}

	int countWith(Set<String> set, String suffix) {
		int n = 0;
		for (String s : set) {
			if (s.endsWith(">" + suffix)) {
				n++;
			}
		}
		return n;
	}

	JSONObject topic(String id) {
		for (JSONObject t : topics) {
			if (t.getString("id").equals(id)) {
				return t;
			}
		}
		return null;
	}

	/** The item or outfit with that id, whichever holds it. */
	JSONObject unit(String id) {
		JSONObject o = items.get(id);
		return o != null ? o : pollys.get(id);
	}

	/** Leaves a message for a user, in the form getUserMessage sends (type att, comm, mess, comms, topic, tpcomm). */
	void notify(String toUser, String fromUser, String type, String content, String itemId) {
		JSONObject from = user(fromUser);
		if (toUser == null || user(toUser) == null || toUser.equals(fromUser)) {
			return;
		}
		JSONObject m = new JSONObject();
		m.put("id", newId());
		m.put("time", Api.now());
		m.put("type", type);
		m.put("content", content);
		m.put("item_id", itemId);
		m.put("user_id", fromUser);
		m.put("user_name", from == null ? "" : from.getString("name"));
		m.put("user_icon", from == null ? "" : url(from.getString("head_url")));
		m.put("user_level", from == null ? "" : from.getString("level"));
		m.put("user_url", "");
		m.put("flag", "0");
		List<JSONObject> box = inbox.get(toUser);
		if (box == null) {
			box = new ArrayList<JSONObject>();
			inbox.put(toUser, box);
		}
		box.add(m);
	}
}
