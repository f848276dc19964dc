package com.pelneria.yida.myactivitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.R;
import com.pelneria.yida.util.ChatPreferences;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Weibo OAuth page. It opens the authorize page; WeiboWebViewClient takes the code from the
 * redirect and fetchAccessToken trades it for the token, uid and expiry (epoch seconds), which it
 * stores in ChatPreferences before returning to the caller (request code 256).
 */
@SuppressLint("SetJavaScriptEnabled")
public class WeiBoViewActivity extends Activity {

	/**
	 * Must match the redirect_uri of the authorize request exactly, or the token request is
	 * refused.
	 */
	static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	WebView webView;
	ProgressBar progressBar;
	String authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_view_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_weibo_webView);
		webView = (WebView) findViewById(R.id.wv_weibo_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WeiboWebViewClient(this));
		webView.setWebChromeClient(new WeiboWebChromeClient(this));
		webView.loadUrl("https://api.weibo.com/oauth2/authorize?client_id=WEIBO_APP_KEY&response_type=code&redirect_uri="
				+ REDIRECT_URL);
	}

	final String trimUrl(String url) {
		// Concatenation turns null into the text "null" instead of throwing, then trims spaces.
		return (url + "").trim();
	}

	/** Runs on a worker thread: trades authCode for the token and closes the page. */
	final void fetchAccessToken() {
		try {
			HttpPost post = new HttpPost("https://api.weibo.com/oauth2/access_token");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("client_id", "WEIBO_APP_KEY"));
			params.add(new BasicNameValuePair("client_secret", "WEIBO_APP_SECRET"));
			params.add(new BasicNameValuePair("grant_type", "authorization_code"));
			params.add(new BasicNameValuePair("redirect_uri", REDIRECT_URL));
			// authCode must be set from the redirect before this runs.
			params.add(new BasicNameValuePair("code", authCode));
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			// Any other status stores nothing and leaves the result unset, but the page still
			// closes.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				Log.i("msg", "weibo token" + result);
				JSONObject json = JSON.parseObject(result);
				ChatPreferences prefs = new ChatPreferences(getApplicationContext());
				prefs.setWeibotoken(json.getString("access_token"));
				prefs.setWeibouid(json.getString("uid"));
				// expires_in is a duration in seconds; the stored value is an absolute time, e.g.
				// now 1000 s plus 3600 gives 4600.
				long expiresAt = System.currentTimeMillis() / 1000 + json.getLongValue("expires_in");
				prefs.setWeibotime(String.valueOf(expiresAt));
				// Without this the caller receives RESULT_CANCELED, the default result.
				setResult(RESULT_OK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on success, error status and exception alike, so the page never stays open after
		// the attempt.
		finish();
	}
}
