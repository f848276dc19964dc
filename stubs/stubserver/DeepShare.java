// Stands in for the DeepShare deep-link server (http://deepshare.example/v2/), speaking what
// com.melnevan.deepshare's RequestMessage classes post: url/<session> makes a share link that keeps
// the sender's inapp_data; inappdata/<session> hands that data back to the app opened from the
// link (its click_id); counters/ and close/ are taken. Each answer names the session (session_id).
// A browser opening the link (GET /d/<id>) gets a page that points at the app with that click_id.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class DeepShare {

	/** share links by click id: the inapp_data their sender gave */
	private final Map<String, String> links = new HashMap<String, String>();
	private int next = 1;

	synchronized void handle(AppServer.Request req) throws IOException {
		String[] parts = req.path.split("/");
		if (req.path.startsWith("/d/") && parts.length > 2) {
			String id = parts[2];
			String page = links.containsKey(id)
					? "<html><body><a href=\"com.pelneria.yida://open?click_id=" + id + "\">打开一搭</a></body></html>"
					: "<html><body>链接已失效</body></html>";
			AppServer.send(req.ex, links.containsKey(id) ? 200 : 404, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (!req.path.startsWith("/v2/") || parts.length < 3) {
			AppServer.send(req.ex, 404, "text/plain", new byte[0]);
			return;
		}
		String kind = parts[2];
		String session = parts.length > 3 && !parts[3].isEmpty() && !"null".equals(parts[3]) ? parts[3] : "s" + (next++);
		String text = req.text().trim();
		JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
		JSONObject out = new JSONObject();
		out.put("session_id", session);
		if ("url".equals(kind)) {
			String id = "c" + (next++);
			links.put(id, body.getString("inapp_data") == null ? "{}" : body.getString("inapp_data"));
			out.put("url", "http://deepshare.example/d/" + id);
		} else if ("inappdata".equals(kind)) {
			String data = links.get(body.getString("click_id"));
			if (data != null) {
				out.put("inapp_data", data);
			}
		} else if (!"counters".equals(kind) && !"close".equals(kind)) {
			AppServer.send(req.ex, 404, "text/plain", new byte[0]);
			return;
		}
		AppServer.send(req.ex, 200, "application/json", out.toJSONString().getBytes(StandardCharsets.UTF_8));
	}
}
