/*
 * Manages one TCP link to a push server. connect picks a server address from an HTTP lookup and
 * opens the socket. PacketSender then drains outgoingQueue onto it, while PacketReader passes each
 * readPacket result to dispatchMessage. login, logout and requestCid each queue a frame tagged
 * with a fresh sequence number, then poll pendingResponses, where dispatchMessage files replies by
 * their seq field. The required order is: connect, start the threads returned by startWriter and
 * startReader, then call the request methods; close stops both loops and closes the streams.
 */
package com.zhuge.push.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushConnection {

    Context context;
    private String deviceId;
    private DataInputStream input;
    private DataOutputStream output;
    public Socket socket;
    private long sequence = 0;
    public Thread readerThread;
    public Thread writerThread;
    public boolean loggedIn = false;
    /**
     * Unbounded queue of ready-made frames; only PacketSender takes from it.
     */
    BlockingQueue<byte[]> outgoingQueue = new LinkedBlockingQueue<byte[]>();
    /**
     * Loop flags read by PacketReader and PacketSender. They are set by close and by writeBytes on
     * a SocketException, and cleared by startReader and startWriter.
     */
    public boolean readerStopped = false;
    public boolean senderStopped = false;
    /**
     * Replies keyed by sequence number and guarded by locking the map itself. The waiting request
     * removes its entry; a reply that arrives after its request timed out stays in the map.
     */
    private HashMap<Long, JSONObject> pendingResponses = new HashMap<Long, JSONObject>();

    public PushConnection(Context c, String deviceId) {
        this.deviceId = deviceId;
        this.context = c;
    }

    /**
     * Returns true once the whole frame is written. A SocketException stops both loops and closes
     * the socket, which also ends PacketSender's retry loop. Any other exception returns false,
     * and PacketSender tries the same frame again.
     */
    boolean writeBytes(byte[] body) {
        try {
            output.write(body);
            return true;
        }
        catch (SocketException ex) {
            try {
                readerStopped = true;
                senderStopped = true;
                socket.close();
            }
            catch (Exception ex1) {
            }

        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Routes by the msgtype field that readPacket adds. 4097, 4099 and 4103 equal MAGIC_LOGIN,
     * MAGIC_LOGOUT and MAGIC_REGISTER plus one. Other types, and replies without a seq field, are
     * dropped silently.
     */
    final void dispatchMessage(JSONObject msg) {
        if (msg == null) return;
        try {
            switch (msg.getInt("msgtype")) {
                // responses awaited by the request methods, keyed by sequence
                case 4097:
                    PushLog.log("service 登录结果" + msg.getLong("seq"));
                    synchronized (pendingResponses) { pendingResponses.put(msg.getLong("seq"), msg); }
                    break;

                case 4099:
                    synchronized (pendingResponses) { pendingResponses.put(msg.getLong("seq"), msg); }
                    break;

                case 4103:
                    synchronized (pendingResponses) { pendingResponses.put(msg.getLong("seq"), msg); }
                    break;

                case PacketBuilder.MAGIC_MESSAGE: {
                    handleNotification(msg);
                } break;
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Asks an HTTP endpoint for servers for this device. On status 200 with return_code 0 and a
     * non-empty servers array, it returns one entry at random, expected as host:port. On any other
     * 200 response it returns the whole response text. A non-200 status closes the entity stream
     * and returns null.
     */
    private String fetchServer()  {
        try {
            if (deviceId == null) return null;
            String url = "http://apipool.push.example/open/?method=setting_srv.srv_list_get&did=" + deviceId;
            DefaultHttpClient defaultClient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);
            HttpResponse httpresponse = defaultClient.execute(httpget);
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                httpresponse.getEntity().writeTo(ostream);
                ostream.close();
                String res = ostream.toString();
                JSONObject obj = new JSONObject(res);
                if (obj.getInt("return_code") == 0) {
                    JSONObject dataObj = obj.getJSONObject("data");
                    JSONArray arr = dataObj.getJSONArray("servers");
                    if (arr.length() > 0) {
                        return (String) arr.get(new Random().nextInt(arr.length()));
                    }
                }
                return res;
            } else {
                InputStream stream = httpresponse.getEntity().getContent();
                stream.close();
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Synchronized so concurrent requests get distinct numbers; the first value returned is 1.
     */
    private synchronized long nextSequence() {
        return ++sequence;
    }

    /**
     * Reads in chunks of at most 4096 bytes until length bytes arrive or the stream ends. At end
     * of stream the result is shorter than length; a length of 0 or less gives an empty array.
     */
    private byte[] readBody(int length) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int remaining = length;
        while (remaining > 0) {
            int n = input.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) break;
            body.write(chunk, 0, n);
            remaining -= n;
        }
        return body.toByteArray();
    }

    /**
     * Mirrors buildFrame: bytes 2-3 hold the type and bytes 4-7 the total length, while bytes 0-1
     * are ignored. A length field of 0 returns null without reading a body. Any exception,
     * including the socket's 60-second read timeout, wakes the service and returns null.
     */
    final JSONObject readPacket() {
        try {
            byte[] head = new byte[8];
            input.read(head);
            byte[] tmpbytes = new byte[2];
            byte[] bodyLengthBytes = new byte[4];
            for (int i = 2; i < 4; i++) {
                tmpbytes[i - 2] = head[i];
            }
            ByteBuffer buffer = ByteBuffer.wrap(tmpbytes);
            buffer.order(ByteOrder.BIG_ENDIAN);

            short msgtype = buffer.getShort();
            for (int i = 4; i < 8; i++) {
                bodyLengthBytes[i - 4] = head[i];
            }

            ByteBuffer bodyLengthBuffer = ByteBuffer.wrap(bodyLengthBytes);
            bodyLengthBuffer.order(ByteOrder.BIG_ENDIAN);
            int bodyLength = bodyLengthBuffer.getInt();
            if (bodyLength != 0) {
                // Example: a length field of 28 leaves a 20-byte body; a value from 1 to 7 is
                // rejected here.
                if (bodyLength < PacketBuilder.HEADLENTH) {
                    throw new IOException("invalid packet length: " + bodyLength);
                }
                bodyLength -= PacketBuilder.HEADLENTH;
                byte[] packBytes = readBody(bodyLength);
                ByteBuffer packBuf = ByteBuffer.wrap(packBytes);
                packBuf.order(ByteOrder.BIG_ENDIAN);
                packBuf.put(packBytes);
                String msg;
                // Message bodies are AES-decrypted with the token sent at login; every other type
                // is read as text in the platform charset.
                if (msgtype == PacketBuilder.MAGIC_MESSAGE) {
                    CipherHelper cipher = new CipherHelper(CipherHelper.MODE_AES_CBC_NP);
                    msg = cipher.decryptAes(packBuf.array(), PacketBuilder.randomToken);
                } else {
                    msg = new String(packBuf.array());
                }
                // A body that does not start with a brace yields null. A null decryption result
                // throws here and takes the catch path.
                if (msg.startsWith("{")) {
                    JSONObject obj = new JSONObject(msg);
                    obj.put("msgtype", msgtype);
                    return obj;
                }
            }
        }
        catch (Exception ex) {
            try {
                PushServiceController.getInstance().wakeService(context);
            }
            catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Queues a register frame and polls every 300 ms for up to 20 seconds. It returns the reply's
     * cid field, or null on timeout, closed socket or a reply without cid.
     */
    public String requestCid(String deviceId) {
        try {
            long seq = nextSequence();
            byte[] bytes = PacketBuilder.buildRegisterPacket(deviceId, seq);
            outgoingQueue.put(bytes);
            long ts = System.currentTimeMillis();
            while (socket != null && !socket.isClosed()) {
                JSONObject obj;
                synchronized (pendingResponses) { obj = pendingResponses.get(seq); }
                if (obj != null) {
                    synchronized (pendingResponses) { pendingResponses.remove(seq); }
                    return obj.getString("cid");
                }
                // After more than 20000 ms, roughly 67 polls at 300 ms, the wait gives up.
                if (System.currentTimeMillis() - ts > 20000L) {
                    break;
                }
                try {
                    Thread.sleep(300);
                }
                catch (Exception ex) {
                }
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * The ack is queued before parsing, so it is sent even when the notification cannot be parsed.
     * The broadcast action is the notification's pkg value followed by ".msg", with the bundle as
     * the msg extra.
     */
    public void handleNotification(JSONObject obj) {
        try {
            byte[] bytes = PacketBuilder.buildAckPacket(obj.getString("id"),
                                                                obj.getInt("ack_type"),
                                                                obj.getString("router"),
                                                                obj.getString("appid"));
            outgoingQueue.put(bytes);
            Bundle bundle = parseNotification(obj);
            // A null bundle throws at getString, and the catch ends the method, so no broadcast is
            // sent.
            String packageText = bundle.getString("pkg");
            if (bundle != null) {
                Intent intent = new Intent(packageText + ".msg");
                intent.putExtra("msg", bundle);
                context.sendBroadcast(intent);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Splits the lookup result at ':' into host and port. It connects with a 30-second timeout,
     * enables keep-alive and sets a 60-second read timeout. Any failure, including a result
     * without a port, returns false.
     */
    public boolean connect() {
        try {
            String item = fetchServer();
            if (item != null) {
                String[] servaddr = item.split(":");
                socket = new Socket();
                socket.connect(new InetSocketAddress(servaddr[0], Integer.parseInt(servaddr[1])), 30000);
                socket.setKeepAlive(true);
                socket.setSoTimeout(60000);
                input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                output = new DataOutputStream(socket.getOutputStream());
                return true;
            }
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Queues a bind frame with a fresh sequence number but returns false in every case and does
     * not wait for a reply.
     */
    public boolean sendBinding(String deciceId, String token) {
        try {
            byte[] bytes = PacketBuilder.buildBindPacket(deciceId, token, nextSequence());
            outgoingQueue.put(bytes);
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * The alert field holds a nested JSON string with title, pkg, alert and an attr object. attr
     * supplies the screen, ring and vibrate flags, noticetype, clickevent.flag, clickevent.value
     * (stored as page) and the parameters array (stored as custom JSON text). Any missing key
     * makes a getter throw, and the method returns null.
     */
    public Bundle parseNotification(JSONObject obj) {
        try {
            if (obj == null || obj.getString("alert")==null)
                return null;

            JSONObject notificationData = new JSONObject(obj.getString("alert"));
            Bundle data = new Bundle();
            data.putString("mid", obj.getString("id"));
            data.putString("appid", obj.getString("appid"));
            data.putString("title", notificationData.getString("title"));
            data.putString("pkg", notificationData.getString("pkg"));
            data.putString("content", notificationData.getString("alert"));
            boolean wakeScreen = notificationData.getJSONObject("attr").getBoolean("screen");
            boolean wakePush =notificationData.getJSONObject("attr").getBoolean("ring");
            boolean wakeShake = notificationData.getJSONObject("attr").getBoolean("vibrate");
            data.putBoolean("screen", wakeScreen);
            data.putBoolean("ring",wakePush);
            data.putBoolean("vibrate",wakeShake);
            int noticetype = notificationData.getJSONObject("attr").getInt("noticetype");
            data.putInt("noticetype", noticetype);

            data.putInt("flag", notificationData.getJSONObject("attr").getJSONObject("clickevent").getInt("flag"));
            data.putString("page", notificationData.getJSONObject("attr").getJSONObject("clickevent").getString("value"));

            JSONArray parameters = notificationData.getJSONObject("attr").getJSONArray("parameters");

            data.putString("custom", parameters.toString());
            return data;
        }
        catch (Exception ex) {

        }
        return null;
    }

    /**
     * Queues a login frame and waits like requestCid. A reply with ret 0 sets loggedIn; any other
     * ret, a timeout or a closed socket returns false and leaves loggedIn unchanged.
     */
    public boolean login() {
        try {
            long seq = nextSequence();
            byte[] bytes = PacketBuilder.buildLoginPacket(deviceId, seq);
            outgoingQueue.put(bytes);
            long ts = System.currentTimeMillis();
            PushLog.log("service 登录" + seq);

            while (socket != null && !socket.isClosed()) {
                JSONObject msg;
                synchronized (pendingResponses) { msg = pendingResponses.get(seq); }
                if (msg != null) {
                    synchronized (pendingResponses) { pendingResponses.remove(seq); }
                    if (msg.getInt("ret") == 0) {
                        loggedIn = true;
                        return true;
                    }
                    else {
                        PushLog.log("service 登录结果错误");
                        return false;
                    }
                } else {
                    if (System.currentTimeMillis() - ts > 20000L) {
                        PushLog.log("service 登录超时");
                        break;
                    }
                }
                try {
                    Thread.sleep(300);
                } catch (Exception ex) {

                }
            }
        }
        catch (Exception ex) {

        }
        return false;
    }

    /**
     * Any reply with the matching seq counts as success, and loggedIn ends false whether or not a
     * reply arrives.
     */
    public boolean logout() {
        try {
            long seq = nextSequence();
            byte[] bytes = PacketBuilder.buildLogoutPacket(seq);
            outgoingQueue.put(bytes);
            long ts = System.currentTimeMillis();
            while (socket != null && !socket.isClosed()) {
                JSONObject msg;
                synchronized (pendingResponses) { msg = pendingResponses.get(seq); }
                if (msg != null) {
                    synchronized (pendingResponses) { pendingResponses.remove(seq); }
                    loggedIn = false;
                    return true;
                }
                else {
                    if (System.currentTimeMillis() - ts > 20000L) {
                        break;
                    }
                }
                try {
                    Thread.sleep(300);
                }
                catch (Exception ex) {

                }
            }
        }
        catch (Exception ex) {

        }
        loggedIn = false;
        return false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Logged in, and the socket is still open. */
    public boolean isOnline() {
        return loggedIn && socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * Returns the thread unstarted, and the caller must start it. Later calls return the same
     * Thread, and starting it a second time throws IllegalThreadStateException.
     */
    public Thread startWriter() {
        senderStopped = false;
        if (writerThread == null) {
            writerThread = new Thread(new PacketSender(this));
        }
        return writerThread;
    }

    public Thread startReader() {
        readerStopped = false;
        if (readerThread == null) {
            readerThread = new Thread(new PacketReader(this));
        }
        return readerThread;
    }

    /**
     * The flags are set first so both loops stop. If connect never succeeded, input is null, the
     * resulting exception is swallowed, and output and socket stay open.
     */
    public void close() {
        try {
            senderStopped = true;
            readerStopped = true;
            input.close();
            output.close();
            socket.close();
        }
        catch (Exception ex) {
        }
    }
}
