/*
 * Shows another user's wardrobe as web pages in a WebView and bridges page links to native
 * screens. onStart builds or reuses currentUrl and loads it, and onStop saves the WebView's
 * current URL back into currentUrl so the next start resumes there. ClothWebViewClient handles the
 * links and calls back into this fragment. CanBuyRequestTask and ShareArticleLoader run on worker
 * threads; they write shared fields such as canBuyUrl, shareBitmap and shareTitle, then post
 * message codes to MessageHandler, which acts on those fields on the main thread. The share menu's
 * choice finally sends the stored URL and image down the friend, moments or ShareDialog4 path.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.pelneria.yida.myactivitys.WeiBoViewActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageViewBgCircle;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.ShareDialog2;
import com.pelneria.yida.widgets.ShareDialog4;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherClothFragment extends BaseFragment {

	// WeakReference to the outer class's instance.
	static class MessageHandler extends Handler{
        /**
         * Held weakly so a pending message does not keep a destroyed fragment alive; messages are
         * dropped once the target is gone or detached.
         */
        WeakReference<OtherClothFragment> mTarget;
     
        MessageHandler(OtherClothFragment activity) {
            mTarget = new WeakReference<OtherClothFragment>(activity);
        }
     
        @Override
        public void handleMessage(Message msg) {
            OtherClothFragment fragment = mTarget.get();
            if(null!=fragment&&!(fragment.isDetached())){
            	// 1001032 opens the pay page with canBuyUrl, 1001036 dismisses the loading dialog
            	// and 1001045 shows the share menu; any other code is ignored.
            	switch (msg.what) {
				case 1001032:
					fragment.openPayPage(fragment.canBuyUrl);
					break;
				case 1001036:
	        		if(fragment.progressDialog!=null){
	        			fragment.progressDialog.dismiss();
	        		}
					break;
				case 1001045:
	        		fragment.showShareMenu();
					break;
				}
            }
        }
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the fragment; worker-thread messages are handled there.
	 */
	MessageHandler messageHandler = new MessageHandler(OtherClothFragment.this);
	
	
	/**
	 * Sizes copied from BaseApplication in initFields; iconSize and iconMargin size and place the
	 * title buttons.
	 */
	private int dpWidth;
	private int dpHeight;
	private int iconSize;
	private int iconMargin;
	private TextView titleText;
	private RelativeLayout titleLayout;
	CircleImageViewBgCircle backButton;
	private ImageView defaultTitleImage;
	private TextView rightTitleText;
	
	CircleImageViewBgCircle shareButton;
	ProgressBar progressBar;
	public WebView webView;
	Activity activity;
	/**
	 * True while a CanBuyRequestTask runs. The worker thread writes it and checkCanBuy reads it.
	 */
	boolean loading;
	public String userId;
	public String level;
	/**
	 * Start URL for loadUrl. ClothWebViewClient also sets it to the last gc detail URL it opened,
	 * and onStop sets it to the page on screen.
	 */
	public String currentUrl;
	/**
	 * can_buy value from the last buy check, or null when the response lacked one; passed to the
	 * pay page.
	 */
	String canBuyUrl;
	String articleId;
	/**
	 * ShareArticleLoader compares this with its article id and delivers the image only when they
	 * match.
	 */
	String lastId;
	/**
	 * Last /ShareHtml/article.do URL clicked; extractArticleId parses it and showShareMenu shares
	 * it.
	 */
	String currentShareUrl;
	ChatPreferences userSettings;
	
	private LoadingDialog progressDialog;
	private String userName;
	private String userToken;
	private ShareDialog4 weiboShareHelper;
	/**
	 * Image used by every share path; decoded from a bundled drawable on first use when no article
	 * image was loaded.
	 */
	Bitmap shareBitmap;
	String shareTitle;
	ShareDialog2 shareMenu;
	
	/**
	 * Reads activity, so it relies on onAttach having run before onCreate.
	 */
	private void initFields() {
		dpWidth = BaseApplication.screenPixelWidth;
		dpHeight = BaseApplication.screenHeightPx;
		iconSize = BaseApplication.gridGap;
		iconMargin = BaseApplication.spacing;
		userSettings = new ChatPreferences(activity
				.getApplicationContext());
	}

	/**
	 * Makes both title buttons iconSize squares padded by a quarter of that size; for example,
	 * iconSize 80 gives padding of 20 on each side. The title bar is hidden, and the back button
	 * starts invisible until the WebView has history.
	 */
	private void initViews() {
		ViewHelper.setRelativeLayoutSize(titleLayout, dpWidth, iconSize);
		ViewHelper.setRelativeSizeAndRightMargin(shareButton, iconSize, iconSize,
				iconSize, iconMargin);
		shareButton.setPadding(iconSize/4, iconSize/4, iconSize/4, iconSize/4);
		ViewHelper.setSubtitleTextSize(titleText);
		ViewHelper.setSubtitleTextSize(rightTitleText);
		titleLayout.setVisibility(View.GONE);
		ViewHelper.setRelativeSizeAndMargins(backButton, iconSize, iconSize, iconMargin,
				iconSize);
		backButton.setPadding(iconSize/4, iconSize/4, iconSize/4, iconSize/4);
		backButton.setImageResource(R.drawable.iv_back);
		backButton.setVisibility(View.INVISIBLE);
		titleText.setText("他人的衣橱");
		defaultTitleImage.setVisibility(View.GONE);
	}

	/**
	 * Pages run JavaScript and bypass the cache, so each load goes to the network. The two clients
	 * route progress updates and link clicks back to this fragment.
	 */
	private void initWebView() {
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setWebChromeClient(new ClothWebChromeClient(this));
		webView.setWebViewClient(new ClothWebViewClient(this));
	}


	/**
	 * When no URL is saved and both userId and level are set, level 2 builds the brand page and
	 * any other level builds the other-user page, each carrying level, user_id, usrid and the app
	 * version code. A saved brand, style or user-self URL gets &usrid= appended. If no URL
	 * results, for example because userId or level is empty, nothing loads.
	 */
	public void loadUrl() {
		// Covers calls made before initFields has set userSettings.
		if(userSettings==null){
			userSettings = new ChatPreferences(
					activity);
		}
		String usrid = userSettings.getUsrid();
		// Falls back to a fixed id when no user id is stored.
		if(TextUtils.isEmpty(usrid)){
			usrid = "110";
		}
		String vernum = String.valueOf(SystemUtils
				.getAppVersionCode((Context) activity));
		if(TextUtils.isEmpty(vernum)){
			vernum = "221";
		}

		if(!TextUtils.isEmpty(currentUrl)){
			if(currentUrl.contains("/getWrBrand?")||currentUrl.contains("/getWrStyle?")||currentUrl.contains("/getUserSelf?")){
				// Checked first so that repeated starts, which reload the URL saved in onStop, do
				// not append usrid again.
				if(!currentUrl.contains("&usrid=")){
					currentUrl = currentUrl.concat("&usrid="+usrid);
				}
			}
		}else{

			if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(level)){

				if(ViewHelper.isEqualNonEmpty(level, "2")){
					currentUrl = String
							.format("http://h5.wardrobe.example/Wardrobe/wr/getWrBrand?level=%s&user_id=%s&usrid=%s&appv=%s",
									level, userId,usrid, vernum);
				}else{
					currentUrl = String
							.format("http://h5.wardrobe.example/Wardrobe/wr/getOtherUserSelf?level=%s&user_id=%s&usrid=%s&appv=%s",
									level, userId,usrid, vernum);
				}
			}
		}
		if(!TextUtils.isEmpty(currentUrl)){
			// A failed load is only logged.
			try {
				Log.i("WARDROBE", "OtherClothFragment loadWebDatas url = "+currentUrl);
				webView.loadUrl(currentUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for initFields, loadUrl and the /wr/goBack finish in ClothWebViewClient.
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("WARDROBE", "OtherClothFragment onCreate(Bundle savedInstanceState)");
		initFields();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the match-parent params set below size it to fill its
		// container.
		View view = inflater.inflate(R.layout.other_cloth_box_layout, null,
				false);
		RelativeLayout.LayoutParams layoutParams;

		if (BaseApplication.debugMode) {
			layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		}
		view.setBackgroundColor(getResources().getColor(R.color.title_bgcolor));
		view.setLayoutParams(layoutParams);
		return view;
	}

	public void onDestroy() {
		// Drops the fragment's reference to the share image before teardown.
		if(shareBitmap!=null){
			shareBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to the fragment reloads the URL that onStop saved.
		loadUrl();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Saves the page on screen so the next onStart resumes there instead of at the start URL;
		// WebView.getUrl may return null if nothing has loaded.
		currentUrl = webView.getUrl();
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		titleLayout = (RelativeLayout) view
				.findViewById(R.id.title_relativelayout);
		backButton = (CircleImageViewBgCircle) view.findViewById(R.id.back_imageview);
		titleText = (TextView) view.findViewById(R.id.title_textview);
		defaultTitleImage = (ImageView) view.findViewById(R.id.default_title_imageview);
		shareButton = (CircleImageViewBgCircle) view.findViewById(R.id.title_share_imageview);
		rightTitleText = (TextView) view.findViewById(R.id.title_right_textview);
		progressBar = (ProgressBar) view.findViewById(R.id.other_cloth_box_progressbar);
		webView = (WebView) view.findViewById(R.id.other_cloth_box_webview);
		// The views must be found first because initViews and initWebView use them, and loadUrl in
		// onStart relies on webView being set here.
		initViews();
		initWebView();
		super.onViewCreated(view, savedInstanceState);
	}

	final String trimText(String url) {
		// Concatenating with an empty string turns null into the text null instead of throwing;
		// for example, " a " becomes "a".
		return (""+url).trim();
	}

	protected void openDressDetail(String dressId) {
		// Records the view with the tracker, then opens the detail screen with the dress id in the
		// extra named id.
		ZhugeTracker tracker = new ZhugeTracker();
		tracker.setContext(getActivity().getApplicationContext());
		tracker.trackOutfitShow();
		Intent intent = new Intent(getActivity(),
				NewMatchDressDetailActivity.class);
		intent.putExtra("id", dressId);
		startActivity(intent);
	}

	private void openPayPage(String url) {
		// Reached on the main thread through handler message 1001032; url is null when the
		// response had no can_buy.
		Intent intent = new Intent(getActivity(), WebPayViewActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("PARAMS", false);
		startActivity(intent);
	}

	final void checkCanBuy(String fileId){
		// Does nothing while a check is running. Otherwise it shows a loading dialog, which the
		// task later dismisses through message 1001036, and starts the request on a new thread.
		if(!loading){
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.show();
			new Thread(new CanBuyRequestTask(this, fileId)).start();
		}

	}

	/**
	 * Returns everything after the last id= in currentShareUrl; for example,
	 * .../ShareHtml/article.do?id=88 gives 88. Returns an empty string when there is no share URL
	 * or it lacks that path.
	 */
	private String extractArticleId() {
		String articleId = "";
		String curstring = currentShareUrl;
		Log.i("msg", "curstring"+curstring);
		if(!TextUtils.isEmpty(curstring)){
			if(curstring.contains("/ShareHtml/article.do?")){
				String s = curstring.substring((curstring.lastIndexOf("id=")+3),curstring.length());
				Log.i("msg", "s"+s);
				if(!TextUtils.isEmpty(s)){
					articleId = s;
					return articleId;
				}
			}
		}
		return articleId;
	}

	/**
	 * Loads with forceShow false, so the loader only caches the article image; the share menu
	 * still opens if the article has no image.
	 */
	final void loadCurrentArticle(){
		String articleId = extractArticleId();
		if(!TextUtils.isEmpty(articleId)){
			loadArticle(articleId,false);
		}
	}

	/**
	 * When showProgresbar is true, a new dialog is shown only if an earlier one exists and is not
	 * showing; with no earlier dialog, none is shown.
	 */
	private void loadArticle(String articleId, boolean showProgresbar) {
		if(showProgresbar){
			if(progressDialog!=null&&!progressDialog.isShowing()){
				progressDialog = new LoadingDialog(getActivity());
				progressDialog.show();
			}
		}
		new Thread(new ShareArticleLoader(this, showProgresbar, articleId)).start();
	}

	/**
	 * Reads list[0].can_buy from the response; for example, {"list":[{"can_buy":"u"}]} gives u.
	 * Returns null for empty input, a missing or empty list, a null can_buy, or JSON that fails to
	 * parse.
	 */
	final String parseCanBuy(String jsonString){
		String canBuyString = null;
		try {
			if(!TextUtils.isEmpty(jsonString)){
				JSONObject jsonObject = new JSONObject(jsonString);
				if(!jsonObject.isNull("list")){

					JSONArray jsonArray = jsonObject.getJSONArray("list");
					if(jsonArray!=null){
						if(jsonArray.length()>0){
							JSONObject jsonObject2 = jsonArray.getJSONObject(0);
							if(jsonObject2!=null&&!jsonObject2.isNull("can_buy")){
								canBuyString = jsonObject2.getString("can_buy");
							}
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return canBuyString;
	}

	public void showShareMenu() {
		// Copies the full currentShareUrl into articleId, which ShareSelectListener then passes on
		// as the URL to share; the listener is attached after the dialog is shown.
		articleId = currentShareUrl;
		shareMenu = new ShareDialog2(getActivity(),1);
		shareMenu.showDialog();
		shareMenu.setListener(new ShareSelectListener(this));
	}


	final void shareToFriend(final String shareUrl){
		// Falls back to a bundled drawable when no article image has been stored. Apart from the
		// tracked label, the final argument 0 here versus 1 in shareToMoments is the only
		// difference between the two methods.
		if(shareBitmap==null){
			shareBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.iv_weibo_square_share);
		}
		ZhugeTracker tracker = new ZhugeTracker();
		tracker.setContext(getActivity());
		tracker.trackOutfitInteraction("推荐给好友");
		WxShareHelper.getInstance(getActivity()).setDescription(shareTitle);
		WxShareHelper.getInstance(getActivity()).setShareType(1);
		WxShareHelper.getInstance(getActivity()).setUrl(shareUrl);
		WxShareHelper.getInstance(getActivity()).shareBitmap(shareBitmap, 0);
	}






	/**
	 * Same steps as shareToFriend, with its own tracked label and 1 as the final shareBitmap
	 * argument.
	 */
	final void shareToMoments(final String shareUrl){
		if(shareBitmap==null){
			shareBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.iv_weibo_square_share);
		}
		ZhugeTracker tracker = new ZhugeTracker();
		tracker.setContext(getActivity());
		tracker.trackOutfitInteraction("分享到朋友圈");
		WxShareHelper.getInstance(getActivity()).setDescription(shareTitle);
		WxShareHelper.getInstance(getActivity()).setShareType(1);
		WxShareHelper.getInstance(getActivity()).setUrl(shareUrl);
		WxShareHelper.getInstance(getActivity()).shareBitmap(shareBitmap, 1);

	}


	/**
	 * Uses the stored share id, uid and expiry time. If both the id and uid are empty, or the
	 * expiry is not later than now, it starts WeiBoViewActivity for a result with request code
	 * 256; otherwise it shows the share dialog with the URL and image. For example, with expiry
	 * 1000, a current time of 999 shows the dialog and 1000 starts the activity.
	 */
	final void shareToWeibo(final String shareUrl){
		weiboShareHelper = new ShareDialog4(getActivity(), shareTitle);
		userName = userSettings.getUploadShareId();
		userToken = userSettings.getWeibouid();
		if(shareBitmap==null){
			shareBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.iv_weibo_square_share);
		}
		// Converted to seconds to match the stored expiry; an empty expiry counts as 0, so that
		// case always starts the activity.
		long shouldCancelTime = System.currentTimeMillis() / 1000;
		String expired_time = userSettings.getWeibotime();
		long time = 0;
		if (!expired_time.equals("")) {
			time = Long.parseLong(expired_time);
		}
		if (!(userName.equals("") && userToken.equals(""))) {
			if (shouldCancelTime >= time) {

				Intent accessToken = new Intent(getActivity(),
						WeiBoViewActivity.class);
				startActivityForResult(accessToken, 256);
			} else {
				weiboShareHelper.setShareType(0);
				weiboShareHelper.setShareUrl(shareUrl);
				weiboShareHelper.setPreviewBitmap(shareBitmap);
				weiboShareHelper.showDialog();
			}
		} else {
			Intent accessToken = new Intent(getActivity(),
					WeiBoViewActivity.class);
			startActivityForResult(accessToken, 256);
		}
	}

}
