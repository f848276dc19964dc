package com.pelneria.yida.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.ProgressCallback;
import com.pelneria.yida.models.FashClubPublishModel;
import com.pelneria.yida.models.FashClubUploadImageModel;
import com.pelneria.yida.models.FashionClubCmmtModel;
import com.pelneria.yida.models.FashionClubItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own ApiClient against the stand-in server: what one call writes, the next one reads. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientServerTest {

	/**
	 * The same page-0 entry is the last argument of every call here.
	 */
	private static final String PAGE = JsonParser.encodeKeyValueEntry("", "page", "0");

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** A phone number no earlier run has registered, should the server outlive one test run. */
	private static String newPhone() {
		// nanoTime % 10^8 lies in 0..99999999 and %08d zero-pads it, e.g. 42 → 13900000042, always
		// 11 digits.
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	private static String account(String phone, String pwd) {
		// Plain concatenation, nothing escaped: phone and pwd must hold no quote or backslash.
		return "{\"phone\":\"" + phone + "\",\"phone_prefix\":\"86\",\"phone_pwd\":\"" + pwd + "\",\"type\":\"phone\"}";
	}

	@Test
	public void registerThenLogin() {
		Context context = RuntimeEnvironment.getApplication();
		String phone = newPhone();
		JSONObject reg = JSON.parseObject(ApiClient.register(context, new HashMap<String, String>(), account(phone, "secret"), PAGE));
		assertEquals("ok", reg.getString("status"));
		String usrid = reg.getJSONObject("data").getString("usrid");

		// A second register of the same phone fails, even with another password.
		JSONObject again = JSON.parseObject(ApiClient.register(context, new HashMap<String, String>(), account(phone, "other"), PAGE));
		assertEquals("error", again.getString("status"));

		JSONObject login = JSON.parseObject(ApiClient.login(context, new HashMap<String, String>(), account(phone, "secret"), PAGE));
		assertEquals("ok", login.getString("status"));
		// Login returns the usrid given at register.
		assertEquals(usrid, login.getJSONObject("data").getString("usrid"));
		JSONObject wrong = JSON.parseObject(ApiClient.login(context, new HashMap<String, String>(), account(phone, "nope"), PAGE));
		// A wrong password fails.
		assertEquals("error", wrong.getString("status"));
	}

	@Test
	public void publishedTopicAndCommentAreRead() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		JSONObject reg = JSON.parseObject(ApiClient.register(context, new HashMap<String, String>(), account(newPhone(), "pw"), PAGE));
		// The calls below act as the user id held in prefs.
		new ChatPreferences(context).setUsrid(reg.getJSONObject("data").getString("usrid"));

		File picture = new File(context.getCacheDir(), "look.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[] {1, 2, 3, 4});
		out.close();
		final String[] uploaded = new String[1];
		BaseApplication.chatToken = picture.getPath();
		// onComplete must run before uploadImage returns; assertNotNull right after relies on it.
		ImageFileUtils.uploadImage(picture, picture.getPath(), context, new ProgressCallback() {
			public void onProgress(int current, int total) {
			}
			public void onComplete(String result) {
				uploaded[0] = JSON.parseObject(result).getJSONObject("data").getString("image_name");
			}
			public void onError(String errorMessage, Exception error) {
			}
		});
		assertNotNull(uploaded[0]);

		FashClubPublishModel topic = new FashClubPublishModel();
		topic.setTitle("");
		topic.setType("1");
		topic.setInfo("周末穿哪双鞋？");
		topic.setPlace("0");
		topic.setShow_type("0");
		topic.setLabel_id("1");
		FashClubUploadImageModel image = new FashClubUploadImageModel();
		image.setImage_id("topic");
		// The name returned by the upload ties the topic to the uploaded file.
		image.setImage_name(uploaded[0]);
		List<FashClubUploadImageModel> images = new ArrayList<FashClubUploadImageModel>();
		images.add(image);
		topic.setImage(images);
		assertTrue(JsonParser.isStatusOk(ApiClient.publishFashionCircleTopic(context, new HashMap<String, String>(), JSON.toJSONString(topic), PAGE)));

		HashMap<String, String> feedParams = new HashMap<String, String>();
		feedParams.put("page", "0");
		feedParams.put("num", "10");
		List<FashionClubItemModel> feed = FashionClubParser.parseItemList(ApiClient.fetchMainFashionCircle(context, feedParams, PAGE));
		// The feed is read newest first, so item 0 must be the topic just published.
		FashionClubItemModel first = feed.get(0);
		assertEquals("周末穿哪双鞋？", first.getInfo());
		// The server may prefix the path; only its end is the uploaded name.
		assertTrue(first.getImage_path().endsWith(uploaded[0]));

		// The comment goes to the topic's author.
		String comment = "{\"topic_id\":\"" + first.getId() + "\",\"type\":\"0\",\"content\":\"白色帆布鞋\",\"to_user_id\":\"" + first.getUser_id() + "\"}";
		assertTrue(JsonParser.isStatusOk(ApiClient.doFashionCircleCommentTopic(context, new HashMap<String, String>(), comment, PAGE)));
		HashMap<String, String> listParams = new HashMap<String, String>();
		listParams.put("topic_id", first.getId());
		listParams.put("page", "0");
		listParams.put("num", "10");
		listParams.put("create_time", "");
		FashionClubCmmtModel read = FashionClubParser.parseComment(ApiClient.fetchFashionCircleCommentList(context, listParams, PAGE));
		// The topic is new, so this comment is its only one.
		assertEquals("1", read.getComment_count());
		assertEquals("白色帆布鞋", read.getGeneral_list().get(0).getContent());
	}
}
