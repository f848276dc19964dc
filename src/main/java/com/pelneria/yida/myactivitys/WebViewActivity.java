/*
 * Shows a web page in a WebView built in code, with a title bar whose text is fitted to the
 * available width. onCreate reads the title, URL, PARAMS flag and EMEI extras. When the URL is
 * non-empty, it configures the WebView and loads it, optionally with user and session query
 * parameters appended. The views are then laid out and the WebView is added to its container. The
 * back key steps through page history, and the menu button closes the screen.
 */
package com.pelneria.yida.myactivitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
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

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	WebView webView;
	ProgressBar progressBar;
	private LinearLayout webContainer;

	private RelativeLayout titleLayout;
	private ImageView menuButton;
	private TextView titleView;

	private int screenWidth;
	private int screenHeight;
	private int unitSize;

	private int margin;
	private int contentWidth;
	private int contentHeight;

	private int titleWidth;

	private String userId;
	private String sessionId;

	private String emei;

	private boolean hasParams;

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("unused")
	private void initScreenSizes(){
		screenWidth=BaseApplication.screenPixelWidth;
		screenHeight=BaseApplication.screenHeightPx;
		unitSize=BaseApplication.gridGap;
		margin=BaseApplication.spacing;
		contentWidth=screenWidth-(margin*2);
		contentHeight=screenHeight-(unitSize+unitSize+(unitSize*3/5)+unitSize);
		// Example: screen 1080, margin 30 and unitSize 100 give a titleWidth of 820, which
		// setTitleText uses to fit the title.
		titleWidth=screenWidth-(unitSize*2)-(margin*2);
	}

	private String title;
	private String url="";

	private void loadIntentExtras(Intent intent){
		if (intent != null) {
			title=intent.getStringExtra("title");
			String urlSource= intent.getStringExtra("URL");
			// Read before loadUrl runs, because appendParams decides from this flag whether
			// parameters are added.
			hasParams=intent.getBooleanExtra("PARAMS", false);
			emei=intent.getStringExtra("EMEI");
			if(!TextUtils.isEmpty(urlSource)){
				url=urlSource;
				// Loading starts before initViews attaches the WebView, so onCreate must create
				// webView first.
				loadUrl();
			}
		}
	}

	final String appendParams(String url){
		StringBuilder sb=new StringBuilder();
		// Without PARAMS the URL is returned unchanged apart from trimming.
		if(hasParams==false){
			sb.append(url);
		}else{
			if(TextUtils.isEmpty(sessionId)){
				sessionId="";
			}
			if(TextUtils.isEmpty(userId)){
				userId="";
			}
			if(TextUtils.isEmpty(emei)){
				// The EMEI extra supplies the parameter name that carries userId; when it is
				// missing, the literal name "EMEINAME" is used.
				emei="EMEINAME";
			}
			if(!url.contains("?")){
				sb.append(url);
				if(url.endsWith("/")){
					// Only the URL has been appended at this point, so url.length()-1 is the
					// trailing slash.
					sb.deleteCharAt(url.length()-1);
				}
				sb.append("?"+ emei +"="+userId);
				sb.append("&jessionID="+sessionId);
			}else{
				sb.append(url);
				// A URL that already has a query gets the two parameters joined with "&" instead.
				sb.append("&"+ emei +"="+userId);
				sb.append("&jessionID="+sessionId);
			}
		}
		return sb.toString().trim();
	}

	private void initViews() {
		//webview relate view
		webContainer = (LinearLayout) findViewById(R.id.magazine_webView_LL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		webContainer.addView(webView);

		progressBar = (ProgressBar) findViewById(R.id.progressBar_webView);

		titleLayout=(RelativeLayout)findViewById(R.id.rl_title_pgfo_id);
		menuButton=(ImageView)findViewById(R.id.iv_menu_title_pgfo_id);
		titleView=(TextView)findViewById(R.id.tv_title_title_pgfo_id);

		// The title comes from loadIntentExtras, which onCreate runs before this method.
		if(!TextUtils.isEmpty(title)){
			setTitleText(title);
		}

		ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, unitSize);	
		ViewHelper.setRelativeLayoutSize(menuButton, unitSize,unitSize);
		ViewHelper.setRelativeMargins(menuButton, margin,10000,10000,10000);	
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.titleTextSize);
		menuButton.setOnClickListener(this);		

		// Resizes the menu button again; for example, unitSize 100 gives 100 × 76.
		ViewHelper.setRelativeLayoutSize(menuButton, unitSize,(unitSize*57/75));
		menuButton.setPadding(unitSize/5, unitSize/5, unitSize/5, unitSize/5);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("unused")
	private void loadUrl() {
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.loadUrl(appendParams(url));

		webView.setWebViewClient(new WebPageViewClient(this));
		webView.setWebChromeClient(new WebProgressChromeClient(this));
	}

	public void setTitleText(String title){
		// converts to full-width characters before measuring
		String tmpStr=title;
		char[] cStrArray = tmpStr.toCharArray(); 
		for (int i = 0; i < cStrArray.length; i++) 
		{ 
			if (cStrArray[i] == ' ') 
				cStrArray[i] = (char) 12288; 
			else if (cStrArray[i]<127 && cStrArray[i]>32) 
				cStrArray[i] = (char) (cStrArray[i] + 65248); 
		}	
		tmpStr = new String(cStrArray); 
		titleView.setText(tmpStr);

		if(titleView.getPaint().measureText(tmpStr) > titleWidth){
			// A title too wide for one titleWidth is drawn smaller, then shortened until it fits
			// within twice that width.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize*2/5);
			String txt = tmpStr;
			String tmptxt;
			int s;
			int n;
			float ntxtW = titleView.getPaint().measureText(txt);
			int i=0;
			// At most 10 passes. Example: unitSize 100 sets the text size to 40 and titleWidth 820
			// gives a limit of 1640. A text width of 1800 gives offset 160, so n = 160/40 + 4 = 8
			// characters are cut.
			while(ntxtW > titleWidth*2&&i<10){
				i++;
				int offset = (int) (ntxtW-titleWidth*2);
				n=(offset/(unitSize*2/5))+4;
				s = txt.length();
				txt = txt.substring(0, s-n);
				Log.i("msg", "txt"+txt);
				Log.i("msg", "s"+s);
				Log.i("msg", "n"+n);
				Log.i("msg", "offset"+offset);
				ntxtW = titleView.getPaint().measureText(txt);
				Log.i("msg", "ntxtW"+ntxtW+"titleTvW"+titleWidth*2);
			}
			// The ellipsis is added only if at least one pass cut characters.
			if(i>0){
				tmptxt = txt+"...";
				titleView.setText(tmptxt);
			}    			
		}

		titleView.invalidate();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_title_pgfo_id:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		webView = new WebView(this);
		initScreenSizes();
		loadIntentExtras(getIntent());
		initViews();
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

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while history exists; otherwise the default handling
		// closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {			
			webView.goBack();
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
		super.onResume();
	}
}
