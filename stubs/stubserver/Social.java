// Stands in for the app server's social methods: following users and the follow and fan lists,
// user search, similar users and the square's 达人/brands, a user's or brand's published outfits
// and items, contacts and invitations, shares, and the Rong discussions (interest groups) kept here.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Social {

	static void register(final Api a) {
		final Store s = a.s;

		a.on("attentionFriend", c -> {
			String to = c.get("att_usrid");
			if (s.user(c.usrid) == null || s.user(to) == null || to.equals(c.usrid)) {
				return Api.fail("no such user");
			}
			if (s.follows.add(c.usrid + ">" + to)) {
				s.notify(to, c.usrid, "att", "", c.usrid);
			}
			return Api.ok(Api.obj("att_count", String.valueOf(s.countFans(to))));
		});

		a.on("cancelAttention", c -> {
			String to = c.get("att_usrid");
			if (!s.follows.remove(c.usrid + ">" + to)) {
				return Api.fail("not following");
			}
			return Api.ok(Api.obj("att_count", String.valueOf(s.countFans(to))));
		});

		// the users I follow (getMyAtteUser), the users who follow me (getAtteUserInfo), the brands I follow
		a.on("getMyAtteUser", c -> Api.list(people(a, c, true, "user"), c, 20));
		a.on("getAtteUserInfo", c -> Api.list(people(a, c, false, null), c, 20));
		a.on("getAtteBrandInfo", c -> Api.list(people(a, c, true, "brand"), c, 20));

		Api.Handler byName = c -> {
			String name = Feeds.word(c, "name");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				if (!name.isEmpty() && u.getString("name").contains(name) && !"1".equals(u.getString("visitor"))) {
					found.add(a.person(u.getString("usrid"), c.usrid));
				}
			}
			return Api.list(found, c, 20);
		};
		a.on("doSearchYidaUserByName", byName);
		a.on("getSearchDaren", byName);

		// users whose body and style are nearest to mine, those I don't follow first
		a.on("getMainPageSimilarUser", c -> {
			JSONObject me = s.user(c.usrid);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				String id = u.getString("usrid");
				String type = u.getString("type");
				if (!id.equals(c.usrid) && ("user".equals(type) || "daren".equals(type)) && !"1".equals(u.getString("visitor"))) {
					found.add(a.person(id, c.usrid));
				}
			}
			if (me != null) {
				found.sort((x, y) -> distance(me, x) - distance(me, y));
			}
			return Api.list(found, c, 10);
		});

		a.on("getSquareDaren", c -> {
			String type = "brand".equals(c.get("type")) ? "brand" : "daren";
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				if (type.equals(u.getString("type"))) {
					found.add(a.person(u.getString("usrid"), c.usrid));
				}
			}
			return Api.list(found, c, 10);
		});

		// a brand's outfits (BrandMatchBoxModel) and a user's items (DarenBoxModel)
		a.on("getBrandPubPollyvore", c -> {
			String id = c.get("brand_id").isEmpty() ? c.get("other_id") : c.get("brand_id");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject p : Api.reversed(new ArrayList<JSONObject>(s.pollys.values()))) {
				if (id.equals(p.getString("user_id"))) {
					found.add(Feeds.polly(a, p, c.usrid));
				}
			}
			return Api.list(found, c, 10);
		});
		a.on("getOtherBrandPub", c -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject i : s.items.values()) {
				if (c.get("other_id").equals(i.getString("user_id"))) {
					found.add(Feeds.single(a, i, c.usrid));
				}
			}
			return Api.list(found, c, 10);
		});

		a.on("uploadPhoneNumber", c -> {
			if (s.user(c.usrid) == null) {
				return Api.fail("no such user");
			}
			Set<String> mine = s.contacts.get(c.usrid);
			if (mine == null) {
				mine = new HashSet<String>();
				s.contacts.put(c.usrid, mine);
			}
			for (String p : c.get("phone").replaceAll("[\\[\\]\" ]", "").split(",")) {
				if (!p.isEmpty()) {
					mine.add(p);
				}
			}
			return Api.ok(null);
		});

		a.on("attentionPhoneFriendList", c -> {
			Set<String> mine = s.contacts.get(c.usrid);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				if (mine != null && mine.contains(u.getString("phone")) && !u.getString("usrid").equals(c.usrid)) {
					found.add(a.person(u.getString("usrid"), c.usrid));
				}
			}
			return Api.list(found, c, 50);
		});

		a.on("doInviteFriends", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null) {
				return Api.fail("no such user");
			}
			return Api.ok(Api.obj("invition_code", u.getString("invition_code")));
		});

		a.on("shareRegister", c -> {
			String id = s.newId();
			JSONObject share = Api.obj("share_id", id, "usrid", c.usrid, "id", c.get("id"), "sender_id", c.get("sender_id"),
					"user_id", c.get("user_id"), "done", "0");
			s.shares.put(id, share);
			return Api.ok(Api.obj("share_id", id));
		});
		a.on("sharedSuccess", c -> {
			JSONObject share = s.shares.get(c.get("share_id"));
			if (share == null) {
				return Api.fail("no such share");
			}
			share.put("done", "1");
			JSONObject u = s.user(share.getString("usrid"));
			if (u != null) {
				Accounts.score(u, 2);
			}
			return Api.ok(null);
		});

		// Rong discussions: created in the app (uploadDiscussionId), joined on request, approved by the owner
		a.on("uploadDiscussionId", c -> {
			String id = c.get("discussionId");
			if (id.isEmpty() || s.user(c.usrid) == null) {
				return Api.fail("no discussion or user");
			}
			JSONObject d = s.discussions.get(id);
			if (d == null) {
				d = Api.obj("discussionId", id, "owner", c.usrid, "applicants", "");
				s.discussions.put(id, d);
			}
			d.put("discussionName", c.get("discussionName"));
			d.put("peopleNum", c.get("peopleNum"));
			d.put("discussion_member", c.get("discussion_member"));
			return Api.ok(null);
		});
		a.on("getDiscussionInfo", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject d : s.discussions.values()) {
				all.add(Api.obj("discussionId", d.getString("discussionId"), "discussionName", d.getString("discussionName"),
						"peopleNum", String.valueOf(members(d, "discussion_member").size())));
			}
			return Api.list(all, c, 20);
		});
		a.on("userApplyDiscussion", c -> {
			JSONObject d = s.discussions.get(c.get("discussionId"));
			if (d == null || s.user(c.usrid) == null) {
				return Api.fail("no such discussion");
			}
			List<String> m = members(d, "discussion_member");
			List<String> ap = members(d, "applicants");
			if (m.contains(c.usrid) || ap.contains(c.usrid)) {
				return Api.fail("already in or applied");
			}
			ap.add(c.usrid);
			d.put("applicants", String.join(",", ap));
			s.notify(d.getString("owner"), c.usrid, "mess", "申请加入" + d.getString("discussionName"), d.getString("discussionId"));
			return Api.ok(null);
		});
		a.on("updateApplyDiscussionStatus", c -> {
			JSONObject d = s.discussions.get(c.get("discussionId"));
			if (d == null) {
				return Api.fail("no such discussion");
			}
			List<String> ap = members(d, "applicants");
			if (!ap.remove(c.get("otherid"))) {
				return Api.fail("no such applicant");
			}
			List<String> m = members(d, "discussion_member");
			m.add(c.get("otherid"));
			d.put("applicants", String.join(",", ap));
			d.put("discussion_member", String.join(",", m));
			return Api.ok(null);
		});
		a.on("getDiscussionMemberList", c -> {
			JSONObject d = s.discussions.get(c.get("discussionId"));
			if (d == null) {
				return Api.fail("no such discussion");
			}
			// The members list (type 0) names the users whose ids the app read from Rong, where it sends them.
			boolean memberList = "0".equals(c.get("type"));
			List<String> sent = members(c.body, "userIdStr");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (String id : memberList && !sent.isEmpty() ? sent : members(d, memberList ? "discussion_member" : "applicants")) {
				found.add(a.person(id, c.usrid));
			}
			return Api.list(found, c, 50);
		});
	}

	static List<String> members(JSONObject d, String key) {
		List<String> l = new ArrayList<String>();
		String v = d.getString(key);
		if (v != null) {
			for (String id : v.split(",")) {
				if (!id.trim().isEmpty()) {
					l.add(id.trim());
				}
			}
		}
		return l;
	}

	static List<JSONObject> people(Api a, Api.Call c, boolean following, String type) {
		Store s = a.s;
		String who = c.get("other_id").isEmpty() ? c.usrid : c.get("other_id");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject u : s.users.values()) {
			String id = u.getString("usrid");
			boolean in = following ? s.isFollowing(who, id) : s.isFollowing(id, who);
			if (in && (type == null || type.equals(u.getString("type")) || ("user".equals(type) && !"brand".equals(u.getString("type"))))) {
				found.add(a.person(id, c.usrid));
			}
		}
		return found;
	}

	static int distance(JSONObject me, JSONObject other) {
		return Math.abs(Feeds.num(me.getString("body_high")) - Feeds.num(other.getString("body_high")))
				+ Math.abs(Feeds.num(me.getString("body_fat")) - Feeds.num(other.getString("body_fat")))
				+ (String.valueOf(me.getString("style")).equals(other.getString("style")) ? 0 : 10);
	}
}
