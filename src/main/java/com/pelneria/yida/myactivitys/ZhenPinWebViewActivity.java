package com.pelneria.yida.myactivitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pelneria.yida.R;
import com.pelneria.yida.models.CardModel;

/**
 * Vote page ("URL" extra, optional "cardModel"); ZhenPinWebViewClient shares a vote to WeChat
 * and closes the page on the exit link.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ZhenPinWebViewActivity extends Activity {

	WebView webView;
	ProgressBar progressBar;
	String pageTitle;
	CardModel cardModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhenpin_webview_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_zhenpin_webView);
		webView = (WebView) findViewById(R.id.wv_zhenpin_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ZhenPinWebViewClient(this));
		webView.setWebChromeClient(new ZhenPinWebChromeClient(this));
		Intent intent = getIntent();
		// Null when the caller passes no card.
		cardModel = (CardModel) intent.getSerializableExtra("cardModel");
		String url = intent.getStringExtra("URL");
		// Without a "URL" extra nothing is loaded and the page stays empty.
		if (url != null) {
			webView.loadUrl(trimUrl(url));
		}
	}

	final String trimUrl(String url) {
		// Strips spaces around the link; a null would become the text "null".
		return (url + "").trim();
	}
}
