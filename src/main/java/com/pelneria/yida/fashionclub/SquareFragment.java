/*
 * Hosts the square feed in a WebView under a title bar with a menu/back button and a share button.
 * SquareWebViewClient intercepts navigation and, by URL pattern, opens native screens, starts the
 * buy or share flow, or loads the page, while writing fields here such as curUrl, level and
 * boxUserId. Share and buy requests run on worker threads (ShareInfoRunnable, CanBuyRunnable) that
 * write package-private fields and then post codes to ShareHandler, which acts on them on the main
 * thread. initData must run in onCreate before onViewCreated, because layout and setupWebView read
 * titleHeight, the screen sizes and dataManager.
 */
package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.TopicModel;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.OtherBoxActivity;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.pelneria.yida.myactivitys.WeiBoViewActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.ShareDialog2;
import com.pelneria.yida.widgets.ShareDialog4;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SquareFragment extends BaseFragment implements View.OnClickListener {
	private LoadingDialog loadingDialog;
	private SparseArray<List<TopicModel>> topicCache = new SparseArray<List<TopicModel>>();
	
	private int screenWidth;
	private int screenHeight;
	/**
	 * Taken from BaseApplication.gridGap; every size of the title bar and its buttons derives from
	 * it, in SquareWebViewClient as well.
	 */
	int titleHeight;
	private int sidePadding;

	private TextView titleView;

	private int contentWidth;
	private int contentHeight;


	private int iconSize;
	private ViewGroup.LayoutParams layoutParams;
	private boolean paused = false;
	
	public WebView webView;
	public ImageView menuButton;
	/**
	 * SquareWebViewClient opens a native screen only when the new URL is not this same reference,
	 * then stores it here.
	 */
	String lastJumpUrl;
	ChatPreferences dataManager;
	ProgressBar progressBar;
	

	/**
	 * Parsed from a wardrobe URL by SquareWebViewClient and read by openBoxFromUrl.
	 */
	String boxUserId;
	String level;
	private ImageView titleShareIcon;
	public ImageView shareButton;
	/**
	 * Last article-share URL seen by the web client; it is the source of the article id and is
	 * also the link that gets shared.
	 */
	String curUrl;
	private LinearLayout webContainer;
	private RelativeLayout titleBar;
	private ShareDialog4 weiboSharer;
	/**
	 * Id of the article the user last asked to share; ShareInfoRunnable opens the dialog only for
	 * a result with this id.
	 */
	String shareArticleId;
	String shareTitle;
	/**
	 * Written by ShareInfoRunnable on a worker thread; when it is null, each share method
	 * substitutes a bundled image.
	 */
	Bitmap shareBitmap;
	String canBuyUrl;
	/**
	 * True while a CanBuyRunnable request runs; it is set and cleared on the worker thread.
	 */
	boolean loading;
	private String userId;
	private String userToken;
	ShareHandler handler=new ShareHandler(this);
	String shareId;
	ShareDialog2 shareDialog;
	/**
	 * Receives the codes posted by the worker tasks: 1001036 closes the loading dialog, 1001045
	 * shows the share dialog, and 1001032 opens the pay page with canBuyUrl. Because it holds the
	 * fragment only weakly, the fragment can be collected while messages are pending, and messages
	 * for a collected or detached fragment are dropped.
	 */
	static class ShareHandler extends Handler{
		WeakReference<SquareFragment> fragmentRef;

		ShareHandler(SquareFragment fragment) {
			this.fragmentRef = new WeakReference<SquareFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			SquareFragment frag=fragmentRef.get();
			if(frag==null||frag.isDetached()){
				return;
			}
			switch(msg.what){
			case 1001036:{
				 
				if (frag.loadingDialog != null)
					frag.loadingDialog.dismiss();
				break;
			}
			case 1001045:{
				frag.showShareDialog();
				break;
			}
			case 1001032:{
				 
                 	frag.openPayPage(frag.canBuyUrl);
			
				break;

			}
			}
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs here so that screen sizes and preferences exist before onViewCreated uses them.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.square_layout, null);
		// Both branches use the same full-size parameters; debug mode only adds a top padding of
		// BaseApplication.dpiValue.
		if (BaseApplication.debugMode == true) {
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			layout.setPadding(0, BaseApplication.dpiValue, 0, 0);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

		}
		layout.setBackgroundColor(getResources().getColor(R.color.title_bgcolor));
		layout.setLayoutParams(layoutParams);
		

		return layout;
	}
	@Override
	public void onDestroy() {
		if(shareBitmap!=null){
			shareBitmap=null;
		}
		super.onDestroy();
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
 		// Reloads the page when shown again; when hidden, prunes the app cache directory and
 		// deletes the WebView database files.
 		if (!hidden) {
			webView.reload();
		} else {
			
			File pagerCache = getActivity().getCacheDir();
			if(pagerCache != null && pagerCache.exists())
		      {
				int s;
				// Passing the current time makes every file modified before now eligible for
				// deletion; s is only logged.
				s = deleteOldFiles(pagerCache ,System.currentTimeMillis());
				Log.i("msg", "msggggg+s"+s);
			  }
			getActivity().deleteDatabase("webview.db"); 
			getActivity().deleteDatabase("webviewCache.db");
		};
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		markPaused();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Chooses the icon from the history. With pages to go back to, it shows the back arrow
		// sized titleHeight by titleHeight*22/13 with padding titleHeight/4 (130 gives 220 and
		// 32). Otherwise it shows the menu icon sized titleHeight by titleHeight*57/75 with
		// padding titleHeight/5 (130 gives 98 and 26), then refreshes its notification state.
		if (webView.canGoBack()) {
			menuButton.setPadding(titleHeight / 4, titleHeight / 4,
					titleHeight / 4, titleHeight / 4);
			ViewHelper.setRelativeLayoutSize(menuButton, titleHeight,
					titleHeight * 22 / 13);

			menuButton.setImageResource(R.drawable.iv_back);
		} else {
			menuButton.setPadding(titleHeight / 5, titleHeight / 5,
					titleHeight / 5, titleHeight / 5);
			ViewHelper.setRelativeLayoutSize(menuButton, titleHeight,
					titleHeight * 57 / 75);
			menuButton.setImageResource(R.drawable.iv_menu_edit);
			refreshMenuIcon();
		}
		markResumed();
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
 
		// The WebView is created in code and added to the container rather than inflated from the
		// layout.
		webView = new WebView(getActivity());
		webContainer = (LinearLayout) view.findViewById(R.id.magazine_webView_LL_square);
		LinearLayout.LayoutParams wbParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(wbParams);
		webContainer.addView(webView);
		 
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar_webView_square);
		titleBar = (RelativeLayout) view.findViewById(R.id.rl_title_sf_id);
		menuButton = (ImageView) view.findViewById(R.id.iv_menu_title_sf_id);
		titleView = (TextView) view.findViewById(R.id.tv_title_title_sf_id);
		titleShareIcon = (ImageView) view.findViewById(R.id.iv_title_title_hf_id);
		// The casts truncate; for example, titleHeight 100 divided by 3.6 gives 27.7, which
		// becomes 27.
		int wi=(int) (titleHeight * 2.05);
		int he=(int) (titleHeight / 3.6);
		ViewHelper.setRelativeLayoutSize(titleShareIcon, wi,
				he);
		shareButton=(ImageView)view.findViewById(R.id.iv_share_title_hf_id);
		// setupWebView needs dataManager from initData and starts the first page load; layoutViews
		// then sizes the views found above.
		setupWebView();
		layoutViews();
		menuButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		
		
		super.onViewCreated(view, savedInstanceState);
	 
	 
	}

	// Recursively deletes files older than the given timestamp and returns how many were removed
	private int deleteOldFiles(File pagerCache, long l) {
		 int deleteSuccess=0;
		if (pagerCache != null && pagerCache.isDirectory()) {
			try {
		
				// listFiles gives null for an unreadable directory; the loop then throws, the
				// catch absorbs it and 0 is returned.
				File[] children = pagerCache.listFiles();
				
		         for(File f : children)
		         { 
		        	 
		        	 // Children are handled first so that a directory old enough can be deleted
		        	 // once emptied; files removed inside it count toward the total.
		        	 if (f.isDirectory()) {
							deleteSuccess += deleteOldFiles(f,l);
							
						}
		          if (f.lastModified() < l) {
		                if(f.delete()){  
		                    deleteSuccess++;
		                }
		            }
		        }
		        return deleteSuccess;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deleteSuccess;
	
	     }
	/**
	 * Starts a ShareInfoRunnable on a new thread. For a user-started share a fresh loading dialog
	 * is shown, but only when an earlier dialog object exists and is not showing; if none was ever
	 * created, the share runs without one.
	 */
	private void fetchShareInfo(final String id,final boolean isShare) {

		if(isShare&&loadingDialog!=null){
			if(!loadingDialog.isShowing()){
				loadingDialog = new LoadingDialog(getActivity());
					loadingDialog.show();
				
			
			}
		}
		
		new Thread(new ShareInfoRunnable(this, isShare, id)).start();
			
					
					 
		}
	/**
	 * Opens the in-app pay page for the URL from parseCanBuy, passing false as PARAMS.
	 */
	private void openPayPage(String otherBody) {
		Intent intent = new Intent(getActivity(), WebPayViewActivity.class);
		intent.putExtra("URL", otherBody);
		intent.putExtra("PARAMS", false);
		startActivity(intent);
		
	}
	/**
	 * Caches screen metrics from BaseApplication and derives sizes from them: a 1080-pixel width
	 * with 30 side padding gives a content width of 1020 and an icon size of 1080/13.5 = 80. It
	 * needs an attached activity for the preferences.
	 */
	private void initData() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		titleHeight = BaseApplication.gridGap;
		sidePadding = BaseApplication.spacing;
		contentWidth = screenWidth - sidePadding * 2;
		contentHeight = screenHeight - titleHeight;
		iconSize = (int) (screenWidth / 13.5);
		lastJumpUrl = null;
		
		dataManager = new ChatPreferences(getActivity().getApplicationContext());
	}
	/**
	 * Ignored while a request is marked loading; otherwise shows a new loading dialog and starts
	 * CanBuyRunnable, which clears loading and asks for this dialog to be dismissed when done.
	 */
	final void fetchCanBuyUrl(final String fileId){
		if(!loading){
			loadingDialog = new LoadingDialog(getActivity());
				loadingDialog.show();
			
		new Thread(new CanBuyRunnable(this, fileId)).start();}
	}
	/**
	 * Returns the can_buy string of the list array's first element, so {"list":[{"can_buy":"u"}]}
	 * gives "u". Empty input, malformed JSON, a missing or empty list, or a missing key all give
	 * null.
	 */
	final String parseCanBuy(String jsonVal) {
		String canByValue = null;
		
		if (!TextUtils.isEmpty(jsonVal)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonVal);
				if (!jsonObject.isNull("list")) {
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					if (jsonArray != null && jsonArray.length() > 0) {
						JSONObject jsonTopic = jsonArray.getJSONObject(0);
						if (jsonTopic != null) {
							if (!jsonTopic.isNull("can_buy")) {
								canByValue = jsonTopic.getString("can_buy");
							}
						} 
					}
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return canByValue;
	}
	/**
	 * Needs both fields parsed by the web client. Level "2" opens OtherBoxActivity with
	 * lastJumpUrl; any other level passes user_id and level instead. Both paths record the same
	 * wardrobe-show event.
	 */
	final void openBoxFromUrl() {
		if(level!=null&&boxUserId!=null){
			if (level.equals("2")) {
				ZhugeTracker tTracker = new ZhugeTracker();
				tTracker.setContext(getActivity().getApplicationContext());
				tTracker.trackWardrobeShow("广场");
				Intent personalIntent = new Intent(getActivity(),
						OtherBoxActivity.class);
				personalIntent.putExtra("url", lastJumpUrl);
				startActivity(personalIntent);
			} else {
				ZhugeTracker tTracker = new ZhugeTracker();
				tTracker.setContext(getActivity().getApplicationContext());
				tTracker.trackWardrobeShow("广场");
				Intent otherIntent = new Intent(getActivity(),
						OtherBoxActivity.class);
				otherIntent.putExtra("user_id", boxUserId);
				otherIntent.putExtra("level", level);
				startActivity(otherIntent);
			}
		}
		
	}
	/**
	 * Appending an empty string turns null into the text "null" instead of throwing; surrounding
	 * whitespace is then removed.
	 */
	final String toTrimmed(String s) {
		String b = s + "";
		b = b.trim();
		return b;
	}
	/**
	 * Turns off file access and caching, enables JavaScript and uses software rendering. It then
	 * loads either the base URL in BaseApplication.userNick or the default feed, each with the
	 * stored user id as usrid. The clients attached after loadUrl handle later navigation.
	 */
	private void setupWebView() {
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		String uid = dataManager.getUsrid();
		String pollyUser = BaseApplication.userNick;
		if (pollyUser != null) {
			webView.loadUrl(toTrimmed(pollyUser + "?usrid=" + uid));
		} else {
			webView.loadUrl(toTrimmed("http://h5.app.example/portal/article/getRecentPub"
					+ "?usrid=" + uid));
		}
		webView.setWebViewClient(new SquareWebViewClient(this));
		webView.setWebChromeClient(new SquareChromeClient(this));
	}
	private void setMenuIconOn() {
		if (menuButton != null) {
			menuButton.setPadding(titleHeight / 5, titleHeight / 5,
					titleHeight / 5, titleHeight / 5);
			ViewHelper.setRelativeLayoutSize(menuButton, titleHeight,
					(titleHeight * 57) / 75);
			menuButton.setImageResource(R.drawable.iv_menu_edit_on);
		}
	}
	final void shareToWeibo(final String shareId) {
		weiboSharer = new ShareDialog4(getActivity(), shareTitle);
		userId = dataManager.getWeibotoken();
		userToken = dataManager.getWeibouid();
		if (shareBitmap==null) {
			shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iv_weibo_square_share);
		}

		long currentTime = System.currentTimeMillis() / 1000;
		long oldTime = 0;
		// An empty stored time leaves oldTime at 0, so the time check always sends the user to
		// WeiBoViewActivity. The share dialog opens only when the stored time in seconds is still
		// ahead of now, for example stored 2000 with now 1500.
		if (!dataManager.getWeibotime().equals("")) {
			oldTime = Long.parseLong(dataManager.getWeibotime());
		}

		if (userId.equals("") && userToken.equals("")) {
			Intent intent = new Intent(getActivity(), WeiBoViewActivity.class);
			startActivityForResult(intent, 256);
		} else if (currentTime >= oldTime) {

			Intent intent = new Intent(getActivity(), WeiBoViewActivity.class);
			startActivityForResult(intent, 256);
		} else {
			weiboSharer.setShareType(0);
			weiboSharer.setShareUrl(shareId);
			weiboSharer.setPreviewBitmap(shareBitmap);
			weiboSharer.showDialog();
		}
	}
	private void setMenuIconEdit() {
		if (menuButton != null) {
			menuButton.setPadding(titleHeight / 5, titleHeight / 5,
					titleHeight / 5, titleHeight / 5);
			ViewHelper.setRelativeLayoutSize(menuButton, titleHeight,
					(titleHeight * 57) / 75);
			menuButton.setImageResource(R.drawable.iv_menu_edit);
		}
	}
	/**
	 * Shares the URL with shareTitle and shareBitmap through WxShareHelper, falling back to a
	 * bundled image. It differs from shareToMoments only in the tracking label and in passing 0
	 * instead of 1 to shareBitmap.
	 */
	final void shareToFriend(final String shareId) {
		if (shareBitmap==null) {
			shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iv_weibo_square_share);
		}
		ZhugeTracker tTracker = new ZhugeTracker();
		tTracker.setContext(getActivity());
		tTracker.trackOutfitInteraction("推荐给好友");
		WxShareHelper.getInstance(getActivity()).setDescription(shareTitle);
		WxShareHelper.getInstance(getActivity()).setShareType(1);
		WxShareHelper.getInstance(getActivity()).setUrl(shareId);
		WxShareHelper.getInstance(getActivity()).shareBitmap(shareBitmap,
				0);
	}
	/**
	 * All sizes derive from the screen and titleHeight. The share button's left margin is
	 * screenWidth - titleHeight - sidePadding (1080, 100 and 30 give 950). The web container
	 * height is screenHeight - 2.25*titleHeight (1920 and 100 give 1695).
	 */
	private void layoutViews() {
		ViewHelper.setRelativeLayoutSize(titleBar, screenWidth, titleHeight);
		ViewHelper.setRelativeLayoutSize(menuButton, titleHeight,
				(titleHeight * 57) / 75);
		menuButton.setPadding(titleHeight / 5, titleHeight / 5, titleHeight / 5,
				titleHeight / 5);
		ViewHelper.setRelativeMargins(menuButton, sidePadding, 10000, 10000,
				10000);
		ViewHelper.setRelativeSizeAndMargins(shareButton, titleHeight,
					(titleHeight * 22) / 13, (screenWidth-titleHeight-sidePadding), 10000);
		shareButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4,
				titleHeight / 4);
		ViewHelper.setSubtitleTextSize(titleView);
		ViewHelper.setRelativeLayoutSize(webContainer, screenWidth, (int)(screenHeight - titleHeight-1.25*titleHeight));
	}
	final void shareToMoments(final String shareId) {
		 if(shareBitmap==null){
			 shareBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.iv_weibo_square_share);
				}
		ZhugeTracker tTracker = new ZhugeTracker();
		tTracker.setContext(getActivity());
		tTracker.trackOutfitInteraction("分享到朋友圈");
		WxShareHelper.getInstance(getActivity()).setDescription(shareTitle);
		WxShareHelper.getInstance(getActivity()).setShareType(1);
		WxShareHelper.getInstance(getActivity()).setUrl(shareId);
	WxShareHelper.getInstance(getActivity()).shareBitmap(shareBitmap,
				1);
	}
	private void markPaused() {
		if (paused != true) {
			paused = true;
		}
	}

	private void markResumed() {
		if (paused == true) {
			paused = false;
		}
	}
	/**
	 * Records the article id before fetching so that ShareInfoRunnable's id check lets this result
	 * open the dialog; an empty id does nothing.
	 */
	private void onShareClick() {
		String shareid=extractArticleId();
		if (!TextUtils.isEmpty(shareid)) {
			shareArticleId = shareid;
			fetchShareInfo(shareArticleId, true);
		}
	}
	/**
	 * Prefetches share data without a dialog and without setting shareArticleId, so its result can
	 * open the share dialog only when the article has no image URL.
	 */
	final void fetchShareInfoSilently() {
		String shareid=extractArticleId();
		if (!TextUtils.isEmpty(shareid)) {
			fetchShareInfo(shareid, false);
		}
	}
	/**
	 * For article-share URLs, takes everything after the last "id=" in curUrl: "article.do?id=42"
	 * gives "42", while "article.do?id=42&x=1" gives "42&x=1". Other or empty URLs give an empty
	 * string.
	 */
	private String extractArticleId() {
		String s=curUrl;
		Log.i("msg", "curstring" + s);
		String pridString = "";
		if (!TextUtils.isEmpty(s)) {
			if (s.contains("http://share.app.example/ShareHtml/article.do?")) {
				int index = s.lastIndexOf("id=") + 3;
				String id = s.substring(index, s.length());
				Log.i("msg", "s" + id);
				if (!TextUtils.isEmpty(id)) {
					pridString = id;
				}
			}
		}
		return pridString;
	}
	
	/**
	 * Reads a stored value under "l" plus the user id (user 42 reads "l42"). An empty value or "0"
	 * shows the plain menu icon, and anything else shows the highlighted one. Nothing happens
	 * before dataManager is set.
	 */
	public void refreshMenuIcon() {
		if (dataManager != null) {
			String ownerId = dataManager.getUsrid();
			String dbKey = "l" + ownerId;
			String notifyCountText = dataManager.getPrefValue(dbKey);
			if (!TextUtils.isEmpty(notifyCountText)) {
				if (notifyCountText.equals("0")) {
					setMenuIconEdit();
				} else {
					setMenuIconOn();
				}
			} else {
				setMenuIconEdit();
			}
		}
	}
	/**
	 * Records an outfit-show event and opens the outfit detail screen for the given id.
	 */
	protected void openMatchDress(String pridString) {
		ZhugeTracker tTracker = new ZhugeTracker();
		tTracker.setContext(getActivity().getApplicationContext());
		tTracker.trackOutfitShow();
		Intent intent = new Intent(getActivity(),
				NewMatchDressDetailActivity.class);
		intent.putExtra("id", pridString);
		startActivity(intent);
		
	}
	
	/**
	 * The shared link is the whole current page URL, copied into shareId for ShareMenuListener;
	 * the listener is attached after the dialog is shown.
	 */
	public void showShareDialog() {
		shareId=curUrl;
		shareDialog = new ShareDialog2(getActivity(), 1);
		shareDialog.showDialog();
		shareDialog.setListener(new ShareMenuListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_title_sf_id: {
			// The share button hides on every menu or back tap; the web client shows it again only
			// for an article-share URL.
			shareButton.setVisibility(View.INVISIBLE);
			// Goes back while history exists and restores the menu icon once the root page is
			// reached; at the root the tap is reported to the inherited listener instead.
			if (webView.canGoBack()) {
				webView.goBack();
				if (!webView.canGoBack()) {
				
					menuButton.setPadding(titleHeight / 5,
							titleHeight / 5,
							titleHeight / 5,
							titleHeight / 5);
					ViewHelper.setRelativeLayoutSize(
							menuButton, titleHeight,
							(titleHeight * 57) / 75);
					menuButton
							.setImageResource(R.drawable.iv_menu_edit);
					refreshMenuIcon();
				}
			} else {
				if (listener != null) {
					listener.onStatusChanged(
							"SquareFragment", false, 0);
				}
			}
			break;
		}
		case R.id.iv_share_title_hf_id: {
			Log.i("msg", "okkk"+ webView.getUrl());
			// Taps that isRapidTap400 reports as rapid are ignored.
			if (!ViewHelper.isRapidTap400()) {
				onShareClick();
			}
			break;
		}
		}
		
	}
}
