// Stands in for the Zhuge push servers that com.zhuge.push.client.PushConnection talks to: the
// server list (GET http://apipool.push.example/open/?method=setting_srv.srv_list_get&did=...) and
// the push connection itself, on the port that list names (apipool.push.example:9000). Frames are
// 8 bytes (head length 8, message type, total length; big-endian) and a JSON body. It answers
// login (0x1000 -> 4097, ret 0), register (0x1006 -> 4103, the device's cid) and logout
// (0x1002 -> 4099) by their seq, and keeps bind (0x1010) and acks. It sends no notifications: those
// are encrypted with a key that only the real server can read from the login.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class PushServer {

	static final int PORT = Integer.getInteger("stubserver.pushport", 9000);

	/** the cid given to each device id, and the app each cid is bound to */
	final Map<String, String> cids = new HashMap<String, String>();
	final Map<String, String> bindings = new HashMap<String, String>();
	private boolean listening;

	synchronized void handle(AppServer.Request req) throws IOException {
		JSONObject out = new JSONObject();
		if (req.path.startsWith("/open") && "setting_srv.srv_list_get".equals(req.params.get("method"))) {
			listen();
			out.put("return_code", 0);
			JSONObject data = new JSONObject();
			data.put("servers", new String[] {"apipool.push.example:" + PORT});
			out.put("data", data);
		} else {
			out.put("return_code", 1);
		}
		AppServer.send(req.ex, 200, "application/json", out.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private void listen() {
		if (listening) {
			return;
		}
		listening = true;
		Thread t = new Thread(() -> {
			try (ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"))) {
				while (true) {
					Socket s = server.accept();
					Thread c = new Thread(() -> serve(s), "stubserver-push");
					c.setDaemon(true);
					c.start();
				}
			} catch (IOException e) {
				System.out.println("stubserver: push port " + PORT + ": " + e);
			}
		}, "stubserver-push");
		t.setDaemon(true);
		t.start();
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			String device = null;
			while (true) {
				byte[] head = new byte[8];
				in.readFully(head);
				ByteBuffer h = ByteBuffer.wrap(head);
				h.getShort();
				int type = h.getShort() & 0xffff;
				int total = h.getInt();
				byte[] body = new byte[Math.max(0, total - 8)];
				in.readFully(body);
				JSONObject msg = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
				JSONObject reply = new JSONObject();
				reply.put("seq", msg.getLongValue("seq"));
				int replyType;
				synchronized (this) {
					if (type == 0x1000) {
						device = msg.getString("did");
						reply.put("ret", device == null || device.isEmpty() ? 1 : 0);
						replyType = 4097;
					} else if (type == 0x1006) {
						String key = msg.getString("appid");
						String cid = cids.get(key);
						if (cid == null) {
							cid = "cid" + (cids.size() + 1);
							cids.put(key, cid);
						}
						reply.put("cid", cid);
						replyType = 4103;
					} else if (type == 0x1002) {
						replyType = 4099;
					} else {
						if (type == 0x1010) {
							bindings.put(msg.getString("id"), msg.getString("appid"));
						}
						continue;
					}
				}
				byte[] b = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
				ByteBuffer f = ByteBuffer.allocate(8 + b.length);
				f.putShort((short) 8).putShort((short) replyType).putInt(8 + b.length).put(b);
				out.write(f.array());
				out.flush();
				if (type == 0x1002) {
					return;
				}
			}
		} catch (Exception e) {
			// the app closed the connection
		}
	}
}
