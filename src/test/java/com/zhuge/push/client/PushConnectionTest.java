/*
 * Tests the push client's wire format and message handling without a network. A PushConnection is
 * fed bytes by swapping its private input stream, and frames built by PacketBuilder are checked
 * against their header. An encrypted notice is read, dispatched, acknowledged and broadcast. The
 * last test runs the real start path against the local AppServer and waits for a client id in
 * shared preferences. Every frame shares one layout: a short header length, a short type, an int
 * total length, then a UTF-8 JSON body from byte 8.
 */
package com.zhuge.push.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zhuge.push.services.PushService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushConnectionTest {

	/**
	 * Sets the private input field to a DataInputStream over the given bytes, so readPacket parses
	 * them as if they had come from the socket.
	 */
	private static PushConnection connectionReading(byte[] bytes) throws Exception {
		PushConnection connection = new PushConnection(RuntimeEnvironment.getApplication(), "device");
		Field input = PushConnection.class.getDeclaredField("input");
		input.setAccessible(true);
		input.set(connection, new DataInputStream(new ByteArrayInputStream(bytes)));
		return connection;
	}

	/** What the push server sends: the JSON encrypted with the client's token, space-padded to 16 bytes. */
	private static byte[] encrypt(String json) throws Exception {
		byte[] plain = json.getBytes("UTF-8");
		// Rounds the length up to a multiple of 16, AES's block size, because NoPadding accepts
		// only whole blocks; for example, 20 bytes become 32, and the remaining 12 bytes are
		// filled with spaces.
		byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
		Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		// The 8-byte ASCII IV is zero-extended to 16 bytes, the length CBC needs for AES, and the
		// key is the bytes of PacketBuilder.randomToken.
		byte[] iv = Arrays.copyOf("sampleiv".getBytes(), 16);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PacketBuilder.randomToken.getBytes(), "AES"),
				new IvParameterSpec(iv));
		return cipher.doFinal(padded);
	}

	@Test
	public void framesCarryHeadLengthTypeAndTotalLength() throws Exception {
		byte[] frame = PacketBuilder.buildLoginPacket("device", 7);
		ByteBuffer head = ByteBuffer.wrap(frame);
		// ByteBuffer reads big-endian by default, so these reads in header order also check the
		// byte order the frame was written in.
		assertEquals(PacketBuilder.HEADLENTH, head.getShort());
		assertEquals(PacketBuilder.MAGIC_LOGIN, head.getShort());
		assertEquals(frame.length, head.getInt());
		// The body starts at offset 8, after the 2 + 2 + 4 header bytes.
		JSONObject body = new JSONObject(new String(frame, 8, frame.length - 8, "UTF-8"));
		assertEquals("device", body.getString("did"));
		assertEquals(7, body.getLong("seq"));
		assertTrue("the token goes RSA-encrypted", body.getString("pwd").length() > 100);

		// A plain frame reads back as its JSON with the frame's type.
		JSONObject read = connectionReading(PacketBuilder.buildFrame((short) 0x1001,
				"{\"seq\":7,\"ret\":0}".getBytes("UTF-8"))).readPacket();
		// readPacket is expected to return the body's fields plus the frame's type under msgtype.
		assertEquals(0x1001, read.getInt("msgtype"));
		assertEquals(7, read.getLong("seq"));
	}

	@Test
	public void aNoticeIsDecryptedAckedAndBroadcast() throws Exception {
		String alert = new JSONObject().put("title", "新消息").put("pkg", "com.pelneria.yida").put("alert", "hello")
				.put("attr", new JSONObject().put("screen", false).put("ring", false).put("vibrate", false)
						.put("noticetype", 1)
						.put("clickevent", new JSONObject().put("flag", 1).put("value", ""))
						.put("parameters", new org.json.JSONArray().put("k")))
				.toString();
		// The alert is put in as a JSON string, not an object, so the notice nests one encoded
		// JSON inside another.
		String notice = new JSONObject().put("id", "m1").put("appid", "app1").put("ack_type", 1)
				.put("router", "r1").put("alert", alert).toString();
		PushConnection connection = connectionReading(
				PacketBuilder.buildFrame((short) PacketBuilder.MAGIC_MESSAGE, encrypt(notice)));

		JSONObject packet = connection.readPacket();
		assertNotNull(packet);
		connection.dispatchMessage(packet);

		// The ack is taken from outgoingQueue rather than read from a stream. getShort(2) skips
		// the 2-byte header length to reach the type.
		byte[] ack = connection.outgoingQueue.poll();
		assertNotNull("the notice is acknowledged", ack);
		assertEquals(PacketBuilder.MAGIC_ACK, ByteBuffer.wrap(ack).getShort(2));
		JSONObject ackBody = new JSONObject(new String(ack, 8, ack.length - 8, "UTF-8"));
		assertEquals("m1", ackBody.getString("id"));
		assertEquals("r1", ackBody.getString("router"));

		List<Intent> sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast is taken as the one this dispatch sent.
		Intent intent = sent.get(sent.size() - 1);
		assertEquals("com.pelneria.yida.msg", intent.getAction());
		Bundle msg = intent.getBundleExtra("msg");
		assertEquals("新消息", msg.getString("title"));
		assertEquals("hello", msg.getString("content"));
		assertEquals(1, msg.getInt("noticetype"));
		// The parameters array comes back as its JSON text under custom.
		assertEquals("[\"k\"]", msg.getString("custom"));
	}

	/** The app's start: the controller starts the service and, with no client id yet, registers at once, before the login. */
	@Test
	public void theRegistrationTheStartSendsBeforeTheLoginBringsAClientId() throws Exception {
		stubserver.AppServer.start();
		Application app = RuntimeEnvironment.getApplication();
		PushServiceController.getInstance().startService(app);
		// startService is expected to start the service twice, in order: first a plain start, then
		// a register command with cmd 1.
		Intent start = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
		Intent register = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
		assertEquals(1, register.getIntExtra("cmd", 0));
		org.robolectric.android.controller.ServiceController<PushService> service = Robolectric
				.buildService(PushService.class, start).create().startCommand(0, 1).withIntent(register).startCommand(0, 2);
		String cid = null;
		// Polls up to 200 times at 50 ms (ten seconds), idling the main looper each time until the
		// client id is stored.
		for (int i = 0; i < 200 && cid == null; i++) {
			Thread.sleep(50);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			cid = app.getSharedPreferences("ZHUGE_PUSH", 0).getString("ZHUGE_CID", null);
		}
		assertNotNull("the receiver stores the client id that the push server gave", cid);
		// Destroyed here because this class has no @After to stop the service.
		service.destroy();
	}
}
