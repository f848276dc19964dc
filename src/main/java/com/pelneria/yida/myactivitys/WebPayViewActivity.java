/*
 * Shows a payment web page in a WebView built in code. onCreate reads the "URL" extra and appends
 * the device's IPv4 address as a spbill_create_ip query parameter. It then configures and loads
 * the WebView, lays out the title bar and adds the WebView to its container. The inner chrome
 * client drives the progress bar and keeps the page title. When the page asks for a file, it
 * starts a system chooser with request code 1, and onActivityResult hands the picked item back
 * through the stored callback. The back key and the menu button step back through WebView history
 * before the screen closes.
 */
package com.pelneria.yida.myactivitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

@SuppressLint("SetJavaScriptEnabled")
public class WebPayViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to the most recently created activity at the end of onCreate.
	 */
	public static WebPayViewActivity instance = null;

	ImageView guideImageView;

	private RelativeLayout wholeLayout;
	private LinearLayout webContainer;
	
	private RelativeLayout titleLayout;
	private ImageView menuButton;
	private TextView titleView;
	private ImageView titleHfImage;
	private TextView otherTitleView;

	private ProgressBar progressBar;

	private String url;
	private String pageTitle;
	/**
	 * Copy of url taken just before loading, so trimString always sees a non-null value here.
	 */
	private String currentUrl="";

	WebView webView;
	private String shopbopDomain="shopbop.com";
	private String yooxDomain="yoox.com";
	private String clientIp;

	private int screenWidth;
	private int screenHeight;
	private int unitSize;

	private int margin;
	private int contentWidth;
	private int contentHeight;

	private int titleWidth;

    private boolean immersive;

	/**
	 * Replaced by a new client in setupWebView. If no URL was loaded, this first instance stays in
	 * place with null callbacks, so onActivityResult delivers nothing.
	 */
	public WebPayChromeClient chromeClient = new WebPayChromeClient(this);

	// converts the little-endian int address from WifiInfo to dotted form
	private static String ipToString(int i) {
		return (new StringBuilder(String.valueOf(i & 0xFF))).append(".").append(i >> 8 & 0xFF).append(".").append(i >> 16 & 0xFF).append(".").append(i >> 24 & 0xFF).toString();
	}

	// first non-loopback IPv4 address of any active interface
	public static String getNetworkIp() throws SocketException {
		for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
				if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
					return addr.getHostAddress();
				}
			}
		}
		return ipToString(0);
	}

	private void initScreenSizes(){
		screenWidth=BaseApplication.screenPixelWidth;
		screenHeight=BaseApplication.screenHeightPx;

		unitSize=BaseApplication.gridGap;
		margin=BaseApplication.spacing;

		// Example: screen 1080, margin 30 and unitSize 100 give contentWidth 1020, contentHeight
		// screenHeight − 360 (100+100+60+100) and titleWidth 820.
		contentWidth=screenWidth-(margin*2);
		contentHeight=screenHeight-(unitSize+unitSize+(unitSize*3/5)+unitSize);		
		titleWidth=screenWidth-(unitSize*2)-(margin*2);
		
		// Runs here so that url is ready before onCreate calls loadUrlIfPresent and initViews.
		loadIntentUrl();
	}

	final String trimString(String str) {
		// Concatenating with "" turns a null argument into the text "null" rather than throwing.
		String editTrimStr = str + "";
		editTrimStr = editTrimStr.trim();
		return editTrimStr;
	}

	private void loadIntentUrl(){

		Intent intent = getIntent();
		if (intent != null) {
			// Looked up before the URL is read, because it is appended to that URL below.
			clientIp = getLocalIp();
			url= intent.getStringExtra("URL");
			Log.i("msghcf", "url source"+url);
			url=url+"&spbill_create_ip=" + clientIp;
			Log.i("msghcf", "url"+url);
		}
	}

	private String getLocalIp() {
		String localIp = null;  
		try {
			WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE); 
			WifiInfo wifiinfo;
			wifiinfo = wifi.getConnectionInfo();
			// A disabled Wi-Fi radio is treated like an address of 0, which sends the lookup to
			// the network interfaces instead.
			int ip = wifi.isWifiEnabled() ? wifiinfo.getIpAddress() : 0;
			localIp = ip != 0 ? ipToString(ip) : getNetworkIp();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("msghcf", "wifi is null");
		}	
		Log.i("msghcf", "ip"+localIp);
		return localIp;
	}


	private void initViews() {
		guideImageView=(ImageView) findViewById(R.id.iv_guider_pay_webView_id);

		// The guide image becomes visible only for a non-empty URL containing one of the two
		// domain strings.
		if(!TextUtils.isEmpty(url)&&(url.contains(shopbopDomain)||url.contains(yooxDomain))){
			guideImageView.setVisibility(View.VISIBLE);
		}
		guideImageView.setOnTouchListener(new PayViewTouchHider(this));
		
		wholeLayout=(RelativeLayout)findViewById(R.id.rl_whole_new_web_pay_id);
		titleLayout=(RelativeLayout)findViewById(R.id.rl_title_pay_id);
		menuButton=(ImageView)findViewById(R.id.iv_menu_title_pay_id);
		titleView=(TextView)findViewById(R.id.tv_title_title_pay_id);
		titleView.setVisibility(View.INVISIBLE);
		titleHfImage=(ImageView)findViewById(R.id.iv_title_title_hf_id);
		// Example: unitSize 100 gives a 205 × 27 image, since 100 / 3.6 is truncated to 27.
		int titleHfImageW=(int)((unitSize)*2.05);
		int titleHfImageH=(int)((unitSize)/3.6);
		ViewHelper.setRelativeLayoutSize(titleHfImage, titleHfImageW,titleHfImageH);
		otherTitleView=(TextView)findViewById(R.id.tv_title_title_other_pay_id);
		otherTitleView.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		
		ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth,unitSize);
		ViewHelper.setRelativeLayoutSize(menuButton, unitSize,(unitSize*22/13));
		ViewHelper.setRelativeSizeAndMargins(menuButton, unitSize,unitSize,margin,10000);
		ViewHelper.setRelativeMargins(otherTitleView, 10000,10000,margin,10000);

		menuButton.setPadding(unitSize/4, unitSize/4, unitSize/4, unitSize/4);
		ViewHelper.setSubtitleTextSize(titleView);
		ViewHelper.setDefaultTextSize(otherTitleView);
		menuButton.setOnClickListener(this);
		otherTitleView.setOnClickListener(this);

		//webview relate view
		webContainer = (LinearLayout) findViewById(R.id.magazine_pay_webView_LL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The WebView was created and already loading in onCreate. It is only attached to the
		// layout here, filling the container.
		webView.setLayoutParams(params);
		webContainer.addView(webView);
		// Looked up after loading started; progress callbacks touch this bar, so they depend on it
		// being set by the time they arrive.
		progressBar = (ProgressBar) findViewById(R.id.progressBar_pay_webView);
	}

	private void loadUrlIfPresent() {
		if (!TextUtils.isEmpty(url)) {
			currentUrl = url;
			// Skipped for an empty URL, which leaves the WebView blank and the settings and
			// clients unset.
			setupWebView();
		}
	}

	private void setupWebView() {
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposed to page scripts under the name "Android".
		webView.addJavascriptInterface(new WebPayJsInterface(this), "Android");

		webView.loadUrl(trimString(currentUrl));		

		webView.setWebViewClient(new PayWebViewClient(this));

		chromeClient=new WebPayChromeClient(this);
		// Stored in the field so that onActivityResult reaches the same client that saved the file
		// callbacks.
		webView.setWebChromeClient(chromeClient);
	}	

	class WebPayJsInterface {
		Context context;
		WebPayJsInterface(Context c) {
			context = c;
		}
	}


	public class WebPayChromeClient extends WebChromeClient {
		Activity activity;

		public WebPayChromeClient(Activity activity) {
			this.activity=activity;
		}

		public ValueCallback<Uri> filePathCallback;
		public ValueCallback<Uri[]> filePathCallbacks;
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
			progressBar.postInvalidate();
			// The bar is shown again on every progress update and hidden only when loading reaches
			// 100.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
		}

		@Override  
		public void onReceivedTitle(WebView view, String title) {
			Log.i("msg", "title"+title);
			if(title!=null){
				// A null title keeps the previous value.
				pageTitle=title;
			}
			super.onReceivedTitle(view, title);
		}  

		@Override  
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			Log.i("msg", "onReceivedTouchIconUrl"+url);
			super.onReceivedTouchIconUrl(view, url, precomposed);
			Log.i("msg", "onReceivedTouchIconUrl"+url);
		}

		/**
		 * Older WebViews call this method by name without an override, so its signature has to
		 * stay exactly as written.
		 */
		@SuppressWarnings("unused")
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			Log.i("msg", "okkkkjs open file2");
			// Kept until onActivityResult answers request code 1.
			this.filePathCallback=uploadMsg;

			Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
			i.addCategory(Intent.CATEGORY_OPENABLE);  
			i.setType("*/*");  

			activity.startActivityForResult(
					Intent.createChooser(i, "File Chooser"),
					1);
		}

		@Override  
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			Log.i("msg", "okkkkjs open file1");
			this.filePathCallbacks=filePathCallback;

			Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
			i.addCategory(Intent.CATEGORY_OPENABLE);  
			i.setType("*/*");  

			activity.startActivityForResult(
					Intent.createChooser(i, "File Chooser"),
					1);

			// Returning true tells the WebView that filePathCallbacks will be answered later.
			return true;
		}  
	}  

	// the picked file's path when the media store has one, else the picked uri itself
	private Uri toFileUri(Uri uri) {
		// Asks the media store for the file path column of the picked item.
		String[] proj = {MediaStore.Images.Media.DATA}; 

		Cursor actualimagecursor = this.getContentResolver().query(uri,proj,null,null,null);

		String img_path = null;
		if (actualimagecursor != null) {
			int col = actualimagecursor.getColumnIndex(proj[0]);
			// A missing column (−1) or an empty cursor leaves img_path null, and the caller then
			// gets the original uri.
			if (col != -1 && actualimagecursor.moveToFirst()) {
				img_path = actualimagecursor.getString(col);
			}
			actualimagecursor.close();
		}
		return img_path != null ? Uri.fromFile(new File(img_path)) : uri;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Request code 1 matches the code used by both chooser starts in WebPayChromeClient.
		if (requestCode == 1) {
			if (chromeClient.filePathCallback != null) {

				Uri uri = null;
				if(intent != null  &&  resultCode == RESULT_OK){
					uri = intent.getData();
				}else{
					uri = null;
				}

				if(uri!=null){
					Uri u = toFileUri(uri);
					chromeClient.filePathCallback.onReceiveValue(u);
				} else {
					// A cancelled pick or a missing result still answers with null, so the page's
					// pending file request is completed.
					chromeClient.filePathCallback.onReceiveValue(null);
				}			    
			}

			if (chromeClient.filePathCallbacks != null) {

				Uri uri = null;
				if(intent != null  &&  resultCode == RESULT_OK){
					uri = intent.getData();
				}else{
					uri = null;
				}

				if(uri!=null){
					Uri u = toFileUri(uri);
					chromeClient.filePathCallbacks.onReceiveValue(new Uri[]{u});
				} else {
					chromeClient.filePathCallbacks.onReceiveValue(null);
				}			    
			}

			// Both callbacks are cleared after each result so that a later pick cannot reach a
			// callback that has already been answered.
			chromeClient.filePathCallback = null;          
			chromeClient.filePathCallbacks = null;
		}
	}	

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_title_pay_id:
			if(webView.canGoBack()){
				webView.goBack();
				// Going back also resets the other title's color to its initial gray.
				otherTitleView.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
			} else{
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The translucent status bar is used only when the fullscreen mode could not be enabled.
		immersive = ViewHelper.enableFullscreenStatusBar(this);
		if (!immersive)
			ViewHelper.enableTranslucentStatusBar(this);			

		setContentView(R.layout.activity_web_pay_view);

		// Must exist before initScreenSizes and loadUrlIfPresent, because loading starts before
		// initViews adds it to the layout.
		webView = new WebView(this);
		initScreenSizes();
		loadUrlIfPresent();	
		initViews();
		instance=this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Detached from its container before being destroyed.
			webContainer.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while the WebView has history; otherwise the default
		// handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {			
			webView.goBack();
			otherTitleView.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    protected void onResume() {
        ZhugeSDK.a().a(getApplicationContext());
        super.onResume();
    }

	final void openPhotoGraphActivity() {
		// Nothing happens unless both level and pendingValue are set. Level "2" opens the brand
		// screen, and any other value opens the other screen with the same extras.
		if (level != null && pendingValue != null) {
			if (level.equals("2")) {
				Intent intent = new Intent(WebPayViewActivity.this,
						PhotoGraphForBrandActivity.class);
				intent.putExtra("id", pendingValue);
				intent.putExtra("level", level);
                ZhugeTracker zhugeSDK = new ZhugeTracker();
                zhugeSDK.setContext(getApplicationContext());
                zhugeSDK.trackWardrobeShow("商品");
				startActivity(intent);
			} else {
				Intent intent = new Intent(WebPayViewActivity.this,
						PhotoGraphForOtherActivity.class);
				intent.putExtra("id", pendingValue);
				intent.putExtra("level", level);
                ZhugeTracker zhugeSDK = new ZhugeTracker();
                zhugeSDK.setContext(getApplicationContext());
                zhugeSDK.trackWardrobeShow("商品");
				startActivity(intent);
			}
		}

	}
	String pendingValue;
	String level;
	String productId;

	@SuppressWarnings("unused")
	protected void openMatchDressDetail(String id) {
		ZhugeTracker zhugeSDK = new ZhugeTracker();
		zhugeSDK.setContext(getApplicationContext());
		zhugeSDK.trackOutfitShow();
		Intent intent = new Intent(WebPayViewActivity.this,
				NewMatchDressDetailActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}
}
