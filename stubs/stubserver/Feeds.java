// Stands in for the app server's item and outfit methods: the home feed (banner, hot keywords,
// getMainPageList), the outfit cards (getMainList4), categories and filters, item search, item
// and outfit details, favourites (doMainLove), collections (pickupUnit), comments on items, saved
// and published outfits, the user's wardrobe lists, tag lists and face-style results.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class Feeds {

	static void register(final Api a) {
		final Store s = a.s;

		a.on("getMainPageBanner", c -> Api.ok(Api.obj("list", s.array("banners"))));
		a.on("getAImagePath", c -> {
			JSONArray b = s.array("banners");
			return Api.ok(Api.obj("image_url", b.isEmpty() ? "" : b.getJSONObject(0).getString("image")));
		});
		a.on("getMainPageHotKeyword", c -> Api.ok(Api.obj("list", s.array("keywords"))));

		// the home feed: type "single" gives items, "polly" outfits, none both (the outfits as one group first)
		a.on("getMainPageList", c -> {
			String type = c.get("type");
			List<JSONObject> all = new ArrayList<JSONObject>();
			JSONArray group = new JSONArray();
			for (JSONObject p : Api.reversed(new ArrayList<JSONObject>(s.pollys.values()))) {
				if (!"single".equals(type) && "1".equals(p.getString("pub")) && fits(s, p, c)) {
					JSONArray one = new JSONArray();
					one.add(polly(a, p, c.usrid));
					group.add(one.get(0));
					if ("polly".equals(type)) {
						all.add(Api.obj("type", "polly", "id", p.getString("id"), "polly_list", one));
					}
				}
			}
			if (type.isEmpty() && !group.isEmpty()) {
				all.add(Api.obj("type", "polly", "id", "pollys", "polly_list", group));
			}
			if (!"polly".equals(type)) {
				for (JSONObject i : s.items.values()) {
					if (!"1".equals(i.getString("photo")) && fits(s, i, c)) {
						all.add(single(a, i, c.usrid));
					}
				}
			}
			return Api.list(all, c, 10);
		});

		a.on("getMainList4", c -> {
			List<JSONObject> cards = new ArrayList<JSONObject>();
			for (JSONObject p : Api.reversed(new ArrayList<JSONObject>(s.pollys.values()))) {
				if (fits(s, p, c)) {
					cards.add(polly(a, p, c.usrid));
				}
			}
			JSONObject data = Api.obj("list", Api.after(cards, "item_id", c.get("last_item_id"), c.num("num", 10)));
			return Api.ok(data);
		});

		a.on("doMainLove", c -> {
			JSONObject u = s.unit(c.get("id"));
			if (u == null || s.user(c.usrid) == null) {
				return Api.fail("no such item or user");
			}
			String key = c.usrid + ">" + c.get("id");
			s.loves.add(key);
			return Api.ok(Api.obj("id", c.get("id"), "favour_count", String.valueOf(s.countWith(s.loves, c.get("id"))),
					"self_favour", Api.yes(s.loves.contains(key))));
		});
		// doLoveList: puts an item into the favourites (the fashion log's "like")
		a.on("doLoveList", c -> {
			if (s.unit(c.get("id")) == null || s.user(c.usrid) == null) {
				return Api.fail("no such item or user");
			}
			s.loves.add(c.usrid + ">" + c.get("id"));
			return Api.ok(null);
		});

		a.on("pickupUnit", c -> {
			JSONObject u = s.unit(c.get("id"));
			if (u == null || s.user(c.usrid) == null) {
				return Api.fail("no such item or user");
			}
			String key = c.usrid + ">" + c.get("id");
			if (!s.pickups.remove(key)) {
				s.pickups.add(key);
			}
			return Api.ok(Api.obj("pickup_count", String.valueOf(s.countWith(s.pickups, c.get("id"))),
					"self_pickup", Api.yes(s.pickups.contains(key))));
		});

		a.on("doDelete", c -> {
			String key = c.usrid + ">" + c.get("id");
			boolean done = s.loves.remove(key) | s.pickups.remove(key);
			JSONObject p = s.pollys.get(c.get("id"));
			if (p != null && c.usrid.equals(p.getString("user_id"))) {
				s.pollys.remove(c.get("id"));
				done = true;
			}
			return done ? Api.ok(null) : Api.fail("nothing to delete");
		});

		a.on("havePub", c -> {
			JSONObject p = s.pollys.get(c.get("id"));
			return p != null && "1".equals(p.getString("pub")) ? Api.ok(null) : Api.fail("not published");
		});

		a.on("doPub", c -> {
			int n = 0;
			for (String id : c.get("id").split(",")) {
				// an outfit, or a photo of the user's (addPollyUsrPhoto)
				JSONObject p = s.pollys.containsKey(id) ? s.pollys.get(id) : s.items.get(id);
				if (p != null && c.usrid.equals(p.getString("user_id"))) {
					p.put("pub", "1");
					p.put("online_date", Api.now());
					n++;
				}
			}
			return n > 0 ? Api.ok(null) : Api.fail("nothing to publish");
		});

		a.on("savePollyFile", c -> {
			if (s.user(c.usrid) == null || c.get("image").isEmpty()) {
				return Api.fail("no user or image");
			}
			String id = c.get("file_id").isEmpty() ? "polly_" + s.newId() : c.get("file_id");
			JSONObject p = Api.obj("id", id, "title", c.get("title"), "info", c.get("info"), "image", c.get("image"),
					"user_id", c.usrid, "online_date", Api.now(), "pub", c.get("action").equals("save_pub") ? "1" : "0",
					"super_id", c.get("super_id"), "style", c.get("style"), "scene", c.get("scene"), "body", c.get("body"));
			JSONArray parts = new JSONArray();
			JSONArray sent = c.body.getJSONArray("list");
			if (sent != null) {
				for (Object o : sent) {
					JSONObject part = (JSONObject) o;
					String item = part.getString("item_id") != null ? part.getString("item_id") : part.getString("id");
					parts.add(Api.obj("id", item, "cx", part.getString("cx"), "cy", part.getString("cy"),
							"sw", part.getString("sw"), "sh", part.getString("sh")));
				}
			}
			p.put("items", parts);
			s.pollys.put(id, p);
			return Api.ok(Api.obj("file_id", id));
		});

		Api.Handler photo = c -> {
			if (s.user(c.usrid) == null || c.get("image").isEmpty()) {
				return Api.fail("no user or image");
			}
			String id = s.newId();
			JSONObject i = Api.obj("id", id, "name", "我的单品", "image", c.get("image"), "img_w", c.get("img_w"),
					"img_h", c.get("img_h"), "user_id", c.usrid, "photo", "1", "can_buy", "0", "price", "");
			s.items.put(id, i);
			return Api.ok(detail(a, i, c.usrid));
		};
		a.on("addPollyUsrPhoto", photo);

		a.on("uploadFace3", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null || c.get("image").isEmpty()) {
				return Api.fail("no user or image");
			}
			u.put("face_image", c.get("image"));
			return Api.ok(null);
		});

		a.on("getFaceDetectProgress", c -> {
			JSONObject u = s.user(c.usrid);
			if (u == null || u.getString("face_image") == null) {
				return Api.ok(Api.obj("progress", "0"));
			}
			// No face is analysed here: the style follows from the picture sent (one of the seed's
			// styles, picked by its name) and the person is taken as a woman; "10" is the last step.
			JSONArray styles = s.seed.getJSONObject("filters").getJSONArray("style");
			JSONObject style = styles.getJSONObject(Math.abs(u.getString("face_image").hashCode()) % styles.size());
			JSONObject result = Api.obj("head_url", Store.url(u.getString("face_image")), "style", style.getString("name"),
					"type", "woman", "info", style.getString("name"), "remark", "",
					"img_url_1", Store.url(style.getString("image")), "img_url_2", "", "img_url_3", "");
			u.put("style", style.getString("name"));
			return Api.ok(Api.obj("progress", "10", "result", result));
		});

		// category and filter names: {"img_url": base, "list": [{id, name, image}]}
		a.on("getCatagoryList", c -> names(s.array("catagory")));
		a.on("getMainFilterItem", c -> {
			JSONArray l = s.seed.getJSONObject("filters").getJSONArray(c.get("type").equals("catagory") ? "catagory" : c.get("type"));
			return names(l == null ? s.array("catagory") : l);
		});
		a.on("getCatagoryFilterList", c -> {
			JSONArray brands = new JSONArray();
			for (Object b : s.array("brands")) {
				JSONObject o = (JSONObject) b;
				brands.add(Api.obj("id", o.getString("id"), "name", o.getString("name"), "image", o.getString("image")));
			}
			return names(brands);
		});

		Api.Handler search = c -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject i : s.items.values()) {
				if (!"1".equals(i.getString("photo")) && fits(s, i, c)) {
					JSONObject o = single(a, i, c.usrid);
					o.put("image", i.getString("image"));
					found.add(o);
				}
			}
			JSONObject r = Api.list(found, c, 20);
			r.getJSONObject("data").put("img_url", Store.FILES);
			r.getJSONObject("data").put("page", c.get("page"));
			return r;
		};
		a.on("getCatagoryFilterSearch", search);
		a.on("getCatagoryPickUpSearch", search);

		a.on("getPollyPickupList", c -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject i : s.items.values()) {
				if (s.pickups.contains(c.usrid + ">" + i.getString("id")) || c.usrid.equals(i.getString("user_id"))) {
					JSONObject o = single(a, i, c.usrid);
					o.put("image", i.getString("image"));
					found.add(o);
				}
			}
			JSONObject r = Api.list(found, c, 20);
			r.getJSONObject("data").put("sys_img_url", Store.FILES);
			r.getJSONObject("data").put("usr_img_url", Store.FILES);
			r.getJSONObject("data").put("page", c.get("page"));
			return r;
		});

		a.on("getCatagorySearch", c -> {
			String w = word(c, "str");
			JSONArray names = new JSONArray();
			for (Object o : s.array("catagory")) {
				String n = ((JSONObject) o).getString("name");
				if (w.isEmpty() || "0".equals(w) || n.contains(w)) {
					names.add(Api.obj("name", n));
				}
			}
			return Api.ok(Api.obj("list", names));
		});

		// tag lists for the tag picker: {"list_str": "a,b,c"}
		a.on("pollyBrandKindList", c -> tags(s.array("brands"), ""));
		a.on("pollyBrandList", c -> tags(s.array("brands"), word(c, "str")));
		a.on("pollyStyleList", c -> tags(s.seed.getJSONObject("filters").getJSONArray("style"), ""));
		a.on("pollySceneList2", c -> tags(s.seed.getJSONObject("filters").getJSONArray("scene"), ""));
		a.on("pollyBodyTypeList", c -> tags(s.seed.getJSONObject("filters").getJSONArray("body"), ""));

		a.on("pollyItemDetail", c -> {
			JSONObject u = s.unit(c.get("id"));
			return u == null ? Api.fail("no such item") : Api.ok(detail(a, u, c.usrid));
		});

		a.on("getPollyFile", c -> {
			String id = c.get("file_id").isEmpty() ? c.get("id") : c.get("file_id");
			// outfit ids are "polly_<n>"; some screens ask by <n> alone
			JSONObject p = s.pollys.containsKey(id) ? s.pollys.get(id) : s.pollys.get("polly_" + id);
			if (p == null) {
				return Api.fail("no such outfit");
			}
			JSONObject o = polly(a, p, c.usrid);
			// the app joins img_url and image: the files address and the bare file name
			String image = o.getString("image");
			o.put("img_url", image.substring(0, image.lastIndexOf('/') + 1));
			o.put("image", image.substring(image.lastIndexOf('/') + 1));
			JSONArray list = new JSONArray();
			for (Object part : p.getJSONArray("items")) {
				JSONObject i = s.items.get(((JSONObject) part).getString("id"));
				if (i != null) {
					JSONObject v = single(a, i, c.usrid);
					v.putAll((JSONObject) part);
					list.add(v);
				}
			}
			o.put("list", list);
			return Api.ok(o);
		});

		Api.Handler related = c -> {
			JSONObject u = s.unit(c.get("id"));
			if (u == null) {
				return Api.fail("no such item");
			}
			List<JSONObject> same = new ArrayList<JSONObject>();
			for (JSONObject i : s.items.values()) {
				if (!i.getString("id").equals(c.get("id")) && !"1".equals(i.getString("photo"))
						&& (String.valueOf(u.getString("catagory")).equals(i.getString("catagory"))
						|| String.valueOf(u.getString("brand_id")).equals(i.getString("brand_id")))) {
					same.add(single(a, i, c.usrid));
				}
			}
			return Api.list(same, c, 20);
		};
		a.on("getRelatedUnit2", related);
		a.on("getSubItemPriceBrand", related);

		a.on("getRelatedSuit2", c -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject p : s.pollys.values()) {
				for (Object part : p.getJSONArray("items")) {
					if (c.get("id").equals(((JSONObject) part).getString("id"))) {
						found.add(polly(a, p, c.usrid));
						break;
					}
				}
			}
			return Api.list(found, c, 20);
		});

		a.on("getUserInfoFromItem", c -> {
			String id = c.get("item_id").isEmpty() ? c.get("id") : c.get("item_id");
			JSONObject u = s.unit(id);
			if (u == null) {
				return Api.fail("no such item");
			}
			return Api.ok(a.person(u.getString("user_id"), c.usrid));
		});

		Api.Handler unitDetail = c -> {
			JSONObject u = s.unit(c.get("id"));
			if (u == null) {
				return Api.fail("no such item");
			}
			JSONObject o = u.containsKey("items") ? polly(a, u, c.usrid) : single(a, u, c.usrid);
			o.putAll(detail(a, u, c.usrid));
			return Api.ok(o);
		};
		a.on("getNotSellUnitDetail", unitDetail);
		a.on("getUnitBaseInfo2", unitDetail);
		a.on("getUnitOtherInfo2", unitDetail);

		a.on("commentUnit", c -> {
			JSONObject u = s.unit(c.get("id"));
			if (u == null || s.user(c.usrid) == null || c.get("content").isEmpty()) {
				return Api.fail("no item, user or content");
			}
			s.unitComments.add(Api.obj("id", s.newId(), "unit_id", c.get("id"), "user_id", c.usrid,
					"content", c.get("content"), "time", Api.now()));
			s.notify(u.getString("user_id"), c.usrid, "comm", c.get("content"), c.get("id"));
			return Api.ok(null);
		});
		a.on("getUnitComment", c -> unitComments(a, c));

		a.on("getSameLikeUserList2", c -> {
			List<JSONObject> people = new ArrayList<JSONObject>();
			for (String k : s.loves) {
				if (k.endsWith(">" + c.get("id"))) {
					people.add(a.person(k.substring(0, k.indexOf('>')), c.usrid));
				}
			}
			return Api.list(people, c, 20);
		});

		// the user's wardrobe (衣橱) lists: {"list":[{id, image, title, view, comment, favore}]}
		a.on("getSelfInventList", c -> wardrobe(a, c, "items", c.usrid));
		a.on("getLoveList", c -> wardrobe(a, c, "loves", c.usrid));
		a.on("getPickupList", c -> wardrobe(a, c, "pickups", c.usrid));
		a.on("getSelfPub", c -> wardrobe(a, c, "pub", c.usrid));
		a.on("getSelfPhotoList", c -> wardrobe(a, c, "photos", c.usrid));
		a.on("getOtherPub", c -> wardrobe(a, c, "pub", c.get("other_id")));
		a.on("getOtherPickupList", c -> wardrobe(a, c, "pickups", c.get("other_id")));

		a.on("getSquareHtmlInfo", c -> {
			JSONObject p = s.pollys.get(c.get("id"));
			if (p == null) {
				return Api.fail("no such article");
			}
			return Api.ok(Api.obj("title", p.getString("title"), "image", Store.url(p.getString("image"))));
		});
	}

	/** True when the unit meets every filter the call sends (keyword, category, style, ...). */
	static boolean fits(Store s, JSONObject u, Api.Call c) {
		for (String k : new String[] {"catagory", "style", "scene", "body", "source", "brand_id"}) {
			String want = named(s, k, c.get(k));
			if (!want.isEmpty() && !"全部".equals(want) && !want.equals(u.getString(k)) && !partFits(s, u, k, want)) {
				return false;
			}
		}
		for (String k : new String[] {"keyword", "name_str", "filter_second", "str"}) {
			if (!Api.matches(u, word(c, k))) {
				return false;
			}
		}
		// a hot name (HotNameAdapter) sends {"<category>": "<keyword>"}: that category's units with that word
		for (Object o : s.array("catagory")) {
			String k = ((JSONObject) o).getString("name");
			if (!c.get(k).isEmpty() && ((!k.equals(u.getString("catagory")) && !partFits(s, u, "catagory", k)) || !Api.matches(u, c.get(k)))) {
				return false;
			}
		}
		double price = 0;
		try {
			price = Double.parseDouble(String.valueOf(u.getString("price")));
		} catch (NumberFormatException e) {
			price = 0;
		}
		try {
			if (!c.get("low_price").isEmpty() && price < Double.parseDouble(c.get("low_price"))) {
				return false;
			}
			if (!c.get("high_price").isEmpty() && price > Double.parseDouble(c.get("high_price"))) {
				return false;
			}
		} catch (NumberFormatException e) {
			return true;
		}
		return true;
	}

	/** A filter sent by its id (as the filter lists give it) is matched by its name. */
	static String named(Store s, String k, String want) {
		JSONArray l = s.seed.getJSONObject("filters").getJSONArray(k);
		if (l != null) {
			for (Object o : l) {
				if (want.equals(((JSONObject) o).getString("id"))) {
					return ((JSONObject) o).getString("name");
				}
			}
		}
		return want;
	}

	/** An outfit fits a category or brand when one of its items does. */
	static boolean partFits(Store s, JSONObject u, String k, String want) {
		JSONArray parts = u.getJSONArray("items");
		if (parts != null) {
			for (Object part : parts) {
				JSONObject i = s.items.get(((JSONObject) part).getString("id"));
				if (i != null && want.equals(i.getString(k))) {
					return true;
				}
			}
		}
		return false;
	}

	/** A search word; the app sends some in Base64 (Base64Codec), which is read back here. */
	static String word(Api.Call c, String k) {
		String w = c.get(k);
		if (w.isEmpty() || "0".equals(w)) {
			return "";
		}
		if (w.matches("[A-Za-z0-9+/]+={0,2}") && w.length() % 4 == 0) {
			try {
				String d = new String(Base64.getDecoder().decode(w), StandardCharsets.UTF_8);
				if (!d.contains("\uFFFD") && !d.isEmpty()) {
					return "0".equals(d) ? "" : d;
				}
			} catch (IllegalArgumentException e) {
				return w;
			}
		}
		return w;
	}

	static JSONObject names(JSONArray l) {
		return Api.ok(Api.obj("img_url", Store.FILES, "list", l));
	}

	static JSONObject tags(JSONArray l, String word) {
		StringBuilder sb = new StringBuilder();
		for (Object o : l) {
			String n = ((JSONObject) o).getString("name");
			if (word.isEmpty() || n.contains(word)) {
				sb.append(sb.length() > 0 ? "," : "").append(n);
			}
		}
		return Api.ok(Api.obj("list_str", sb.toString()));
	}

	/** A single item with the keys of every bean that reads one (GuangjieModel, SearchMyModel, DarenBoxModel, ...). */
	static JSONObject single(Api a, JSONObject i, String me) {
		Store s = a.s;
		String id = i.getString("id");
		JSONObject o = a.brief(i.getString("user_id"), me);
		JSONObject brand = null;
		for (Object b : s.array("brands")) {
			if (((JSONObject) b).getString("id").equals(i.getString("brand_id"))) {
				brand = (JSONObject) b;
			}
		}
		String image = Store.url(i.getString("image"));
		String favours = String.valueOf(s.countWith(s.loves, id));
		String self = Api.yes(s.loves.contains(me + ">" + id));
		o.putAll(Api.obj("type", "single", "id", id, "item_id", id, "single_file_id", id, "sort", id,
				"name", i.getString("name"), "title", i.getString("name"), "description", i.getString("info"), "info", i.getString("info"),
				"image", image, "single_image", image, "img_url", image, "img_w", i.getString("img_w"), "img_h", i.getString("img_h"),
				"price", i.getString("price"), "discount_price", i.getString("price"), "old_price", i.getString("old_price"),
				"price_prefix", "¥", "buy_url", i.getString("buy_url"), "can_buy", i.getString("can_buy"),
				"product_id", i.getString("product_id"), "source", i.getString("source"), "label_2", i.getString("catagory"),
				"lable", i.getString("catagory"), "brand", brand == null ? "" : brand.getString("name"),
				"brand_id", i.getString("brand_id"), "seller_id", i.getString("user_id"),
				"favour_count", favours, "favore", favours, "self_favour", self, "self_favore", self,
				"pickup_count", String.valueOf(s.countWith(s.pickups, id)), "is_similar", "0"));
		JSONArray banner = new JSONArray();
		banner.add(Api.obj("image", image));
		o.put("banner_array", banner);
		return o;
	}

	/** An outfit with the keys of the beans that read one (CardModel, GuangjiePollyArrayModel, BrandMatchBoxModel). */
	static JSONObject polly(Api a, JSONObject p, String me) {
		Store s = a.s;
		String id = p.getString("id");
		JSONObject o = a.brief(p.getString("user_id"), me);
		String image = Store.url(p.getString("image"));
		String favours = String.valueOf(s.countWith(s.loves, id));
		String self = Api.yes(s.loves.contains(me + ">" + id));
		int comments = 0;
		for (JSONObject m : s.unitComments) {
			if (id.equals(m.getString("unit_id"))) {
				comments++;
			}
		}
		JSONObject u = s.user(p.getString("user_id"));
		o.putAll(Api.obj("type", "polly", "id", id, "polly_id", id, "item_id", id, "file_id", id,
				"title", p.getString("title"), "item_title", p.getString("title"), "info", p.getString("info"),
				"item_info", p.getString("info"), "image", image, "item_image", image,
				"favour_count", favours, "item_favour", favours, "self_favour", self, "praise_flg", self, "item_praise", favours,
				"item_comment", String.valueOf(comments), "item_view", String.valueOf(s.countWith(s.pickups, id)),
				"online_date", p.getString("online_date"), "user_url", u == null ? "" : Store.url(u.getString("head_url"))));
		JSONArray parts = new JSONArray();
		for (Object part : p.getJSONArray("items")) {
			JSONObject pt = (JSONObject) part;
			JSONObject i = s.items.get(pt.getString("id"));
			if (i != null) {
				parts.add(Api.obj("id", pt.getString("id"), "cx", pt.getString("cx"), "cy", pt.getString("cy"),
						"sw", pt.getString("sw"), "sh", pt.getString("sh"), "price", i.getString("price"),
						"old_price", i.getString("old_price"), "product_id", i.getString("product_id"), "can_buy", i.getString("can_buy")));
			}
		}
		o.put("item_list", parts);
		return o;
	}

	/** PollyItemDetailModel / MatchDressDetailModel. */
	static JSONObject detail(Api a, JSONObject u, String me) {
		Store s = a.s;
		String id = u.getString("id");
		String image = Store.url(u.getString("image"));
		JSONObject owner = s.user(u.getString("user_id"));
		JSONArray banner = new JSONArray();
		banner.add(Api.obj("image", image, "url", u.getString("buy_url")));
		JSONObject o = Api.obj("item_id", id, "id", id, "title", u.containsKey("title") ? u.getString("title") : u.getString("name"),
				"info", u.getString("info"), "image", image, "img_url", image, "img_w", num(u.getString("img_w")), "img_h", num(u.getString("img_h")),
				"price", u.getString("price"), "price_prefix", "¥", "buy_url", u.getString("buy_url"), "can_buy", u.getString("can_buy"),
				"source", u.getString("source"), "type", u.containsKey("items") ? "polly" : "single",
				"self_favore", Api.yes(s.loves.contains(me + ">" + id)), "label", u.getString("catagory"),
				"pickup_count", String.valueOf(s.countWith(s.pickups, id)), "self_pickup", Api.yes(s.pickups.contains(me + ">" + id)),
				"user_name", owner == null ? "" : owner.getString("name"), "myself", Api.yes(me.equals(u.getString("user_id"))));
		o.put("banner_image", banner);
		o.put("brand_list", list(u.getString("brand_id") == null ? "" : brandName(s, u.getString("brand_id"))));
		o.put("style_list", list(u.getString("style")));
		o.put("scene_list", list(u.getString("scene")));
		return o;
	}

	static int num(String v) {
		try {
			return Integer.parseInt(v);
		} catch (Exception e) {
			return 0;
		}
	}

	static JSONArray list(String v) {
		JSONArray l = new JSONArray();
		if (v != null && !v.isEmpty()) {
			l.add(v);
		}
		return l;
	}

	static String brandName(Store s, String id) {
		for (Object b : s.array("brands")) {
			if (((JSONObject) b).getString("id").equals(id)) {
				return ((JSONObject) b).getString("name");
			}
		}
		return "";
	}

	/** CmmtModel list of the comments on an item or outfit, newest first. */
	static JSONObject unitComments(Api a, Api.Call c) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject m : Api.reversed(a.s.unitComments)) {
			if (c.get("id").equals(m.getString("unit_id"))) {
				JSONObject u = a.s.user(m.getString("user_id"));
				found.add(Api.obj("id", m.getString("id"), "content", m.getString("content"), "time", m.getString("time"),
						"name", u == null ? "" : u.getString("name"), "image", u == null ? "" : Store.url(u.getString("head_url")),
						"level", u == null ? "" : u.getString("level")));
			}
		}
		return Api.list(found, c, 20);
	}

	static JSONObject wardrobe(Api a, Api.Call c, String which, String user) {
		Store s = a.s;
		List<JSONObject> found = new ArrayList<JSONObject>();
		List<JSONObject> units = new ArrayList<JSONObject>(s.items.values());
		units.addAll(s.pollys.values());
		for (JSONObject u : Api.reversed(units)) {
			String id = u.getString("id");
			boolean own = user.equals(u.getString("user_id"));
			boolean in;
			if ("loves".equals(which)) {
				in = s.loves.contains(user + ">" + id);
			} else if ("pickups".equals(which)) {
				in = s.pickups.contains(user + ">" + id);
			} else if ("pub".equals(which)) {
				in = own && u.containsKey("items");
			} else if ("photos".equals(which)) {
				in = own && "1".equals(u.getString("photo"));
			} else {
				in = own && !u.containsKey("items") && !"1".equals(u.getString("photo"));
			}
			if (in) {
				int comments = 0;
				for (JSONObject m : s.unitComments) {
					if (id.equals(m.getString("unit_id"))) {
						comments++;
					}
				}
				found.add(Api.obj("id", id, "image", Store.url(u.getString("image")),
						"title", u.containsKey("title") ? u.getString("title") : u.getString("name"),
						"view", String.valueOf(s.countWith(s.pickups, id)), "comment", String.valueOf(comments),
						"favore", String.valueOf(s.countWith(s.loves, id))));
			}
		}
		return Api.list(found, c, 20);
	}
}
