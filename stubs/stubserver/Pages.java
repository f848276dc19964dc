// Stands in for the H5 pages the app opens in its WebViews (h5.app.example's square,
// h5.wardrobe.example's wardrobes, h5.shop.example's orders, the share and download pages): small
// HTML pages made from the Store, with links of the forms the app's WebViewClients catch
// (portal/gc?id=<outfit>&..., portal/article/gc?level=<level>&user_id=<user>).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Pages {

	static String page(Store s, AppServer.Request req) {
		synchronized (s) {
			String p = req.path;
			StringBuilder b = new StringBuilder();
			if (p.contains("/article/getRecentPub") || p.contains("/article/getAttRecentPub")) {
				String me = req.params.get("usrid");
				boolean att = p.contains("getAttRecentPub");
				b.append("<h3>").append(att ? "关注" : "广场").append("</h3>");
				List<JSONObject> pollys = new ArrayList<JSONObject>(s.pollys.values());
				for (JSONObject o : Api.reversed(pollys)) {
					if (!att || s.isFollowing(me, o.getString("user_id"))) {
						outfit(s, b, o);
					}
				}
			} else if (p.contains("getOtherUserSelf") || p.contains("getWrBrand") || p.contains("/wr/")) {
				JSONObject u = s.user(req.params.get("user_id"));
				b.append("<h3>").append(u == null ? "衣橱" : u.getString("name") + "的衣橱").append("</h3>");
				for (JSONObject o : s.pollys.values()) {
					if (u != null && u.getString("usrid").equals(o.getString("user_id"))) {
						outfit(s, b, o);
					}
				}
			} else if (p.contains("/ShareHtml/article.do") || p.contains("/portal/gc")) {
				JSONObject o = s.pollys.get(req.params.get("id"));
				if (o != null) {
					outfit(s, b, o);
				} else {
					b.append("<p>没有这个搭配</p>");
				}
			} else if (p.contains("/mall/order/userorders")) {
				JSONObject u = s.user(req.params.get("userid"));
				b.append("<h3>").append(u == null ? "" : u.getString("name")).append(" 的订单</h3><p>暂无订单</p>");
			} else if (p.contains("download")) {
				b.append("<a href=\"").append(s.seed.getJSONObject("update").getString("url")).append("\">下载一搭</a>");
			} else {
				b.append("<p>").append(req.host).append(p).append("</p>");
			}
			return "<html><head><meta charset=\"utf-8\"></head><body>" + b + "</body></html>";
		}
	}

	private static void outfit(Store s, StringBuilder b, JSONObject o) {
		JSONObject u = s.user(o.getString("user_id"));
		b.append("<div><a href=\"http://h5.app.example/portal/gc?id=").append(o.getString("id")).append("&from=square\">")
				.append("<img src=\"").append(Store.url(o.getString("image"))).append("\"/>").append(o.getString("title")).append("</a>");
		if (u != null) {
			b.append(" <a href=\"http://h5.app.example/portal/article/gc?level=").append(u.getString("level"))
					.append("&user_id=").append(u.getString("usrid")).append("\">").append(u.getString("name")).append("</a>");
		}
		b.append("</div>");
	}
}
