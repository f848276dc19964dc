package com.pelneria.yida.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

	@Test
	public void urlCarriesTheMethodAndParametersAndCommonParamsNameTheUser() {
		Context context = RuntimeEnvironment.getApplication();
		// The user id is stored before addCommonParams runs, so its "usrid" entry reads "u42".
		new ChatPreferences(context).setUsrid("u42");
		assertEquals("http://app-server.example/AppServer_1_1/getUserMessage", ApiClient.buildBaseUrl("getUserMessage"));
		HashMap<String, String> one = new HashMap<String, String>();
		one.put("page", "0");
		// A single pair is joined with "?" and no trailing "&".
		assertEquals("http://h/x?page=0", ApiClient.buildUrl(context, "http://h/x", one));
		one.put("num", "10");
		String url = ApiClient.buildUrl(context, "http://h/x", one);
		// HashMap iteration order is not fixed, so either order of the two pairs passes.
		assertTrue(url, url.equals("http://h/x?page=0&num=10") || url.equals("http://h/x?num=10&page=0"));

		HashMap<String, String> params = ApiClient.addCommonParams(context, new HashMap<String, String>());
		assertEquals("u42", params.get("usrid"));
		assertEquals(Base64Codec.encodeString("Android"), params.get("os"));
		assertEquals(String.valueOf(SystemUtils.getAppVersionCode(context)), params.get("appv"));
		assertTrue(params.containsKey("screen"));
	}
}
