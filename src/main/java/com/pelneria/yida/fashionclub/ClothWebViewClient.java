/*
 * Routes navigation inside the fragment's WebView. shouldOverrideUrlLoading matches substrings of
 * each clicked URL to decide what happens: open a dress detail, start a private chat, run the buy
 * check, load a share article, go back, or load the page itself. It returns true on every path, so
 * the WebView never loads a URL on its own. onPageFinished then matches the back button to the
 * WebView history and hides the share button.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

import io.rong.imkit.RongIM;

import java.net.URLDecoder;

class ClothWebViewClient extends WebViewClient {

	private final OtherClothFragment fragment;

	ClothWebViewClient(OtherClothFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.webView.getContentHeight();
		boolean canGoBack = view.canGoBack();
		if (canGoBack) {
			fragment.backButton.setVisibility(View.VISIBLE);
		} else {
			fragment.backButton.setVisibility(View.INVISIBLE);
		}

		// On wardrobe article, other-user and /wr pages the back button is hidden entirely,
		// overriding the canGoBack choice above. Both branches hide the share button, so it stays
		// hidden after every page load.
		if (url.contains("/Wardrobe/article/gc?") || url.contains("getOtherUserSelf?") || url.contains("/wr")) {
			if (fragment.backButton != null) {
				fragment.backButton.setVisibility(View.GONE);
			}
			if (fragment.shareButton != null) {
				fragment.shareButton.setVisibility(View.GONE);
			}
		} else {
			if (fragment.shareButton != null) {
				fragment.shareButton.setVisibility(View.GONE);
			}
		}

		if (url.contains("pro/getProductInfo?")) {
			if (fragment.shareButton != null) {
				fragment.shareButton.setVisibility(View.GONE);
			}
		}

	}
	
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("WARDROBE", "shouldOverrideUrlLoading WebView url"+url);
		if (!TextUtils.isEmpty(url)) {



			// Reflects the history as it stands before this navigation; onPageFinished sets the
			// button again once the new page has loaded.
			if (!fragment.webView.canGoBack()) {
				fragment.backButton.setVisibility(View.INVISIBLE);
			} else {
				fragment.backButton.setVisibility(View.VISIBLE);
			}
			if (url.contains("/gc?id=")) {
				// For example, .../gc?id=42&from=x puts idStart just past ?id= and idEnd at the &,
				// so id is 42; when no & follows, the id runs to the end of the URL.
				int idStart = url.lastIndexOf("?id=") + 4;
				int idEnd = url.indexOf("&", idStart);
				String id = url.substring(idStart, idEnd < 0 ? url.length() : idEnd);
				Log.i("msghcf", "id"+id);
				// The detail opens only when ViewHelper.isRapidTap800 is false and url is not
				// currentUrl; currentUrl is then set to this url.
				if (!ViewHelper.isRapidTap800()) {
					if(fragment.currentUrl!=url){

						fragment.openDressDetail(id);
						fragment.currentUrl = url;
					}
				}
			} else {
				if(url.contains("msg/sendUserMessage")){
					try {
						// user_id is read from its last occurrence up to the last &, and user_name
						// from its last occurrence to the end, so user_name must come last. For
						// example, ...user_id=7&user_name=Ann gives 7 and Ann.
						String userId = url.subSequence(url.lastIndexOf("user_id=")+8, url.lastIndexOf("&")).toString();
						String userName = url.subSequence(url.lastIndexOf("user_name=")+10, url.length()).toString();
						// The name arrives URL-encoded, so it is decoded as UTF-8 before being
						// passed to startPrivateChat.
						userName = URLDecoder.decode(userName, "UTF-8");
						
						if(RongIM.getInstance()!=null){
							if(!TextUtils.isEmpty(userId)){

								RongIM.getInstance().startPrivateChat(fragment.getActivity(), userId, userName);
							}
						}
					} catch (Exception e) {
						// If the URL is malformed and the substring calls throw, the exception is
						// only printed and no chat starts.
						e.printStackTrace();
					}


				}else
					if(url.contains("/article/getAttRecentPub")){
					if (!ViewHelper.isRapidTap800()) {
						fragment.webView.loadUrl(fragment.trimText(url));
					}
				}else if (url.contains("/article/gc?") || url.contains("getOtherUserSelf?")) {
					// Article and other-user pages load straight away, with no tap check.
					fragment.webView.loadUrl(fragment.trimText(url));
				} else {
					if (url.contains("to_pay=true")) {
						// Visitors are tracked as a registration start and shown the login dialog;
						// only signed-in users reach the buy check.
						if(fragment.userSettings.getVisitor().equals("yes")){
							ZhugeTracker tracker = new ZhugeTracker();
							tracker.setContext(fragment.getActivity());
							tracker.trackOutfitAction("广场");
							tracker.trackRegisterStart("广场");
							new LoginDialog(fragment.getActivity(), "shopping").showDialog();
						}else{
							// id=polly_ is nine characters long, so ...id=polly_55&to_pay=true
							// gives the id 55.
							int idStart = url.lastIndexOf("id=polly_")+9;
							int idEnd = url.indexOf("&", idStart);
							String id = url.subSequence(idStart, idEnd < 0 ? url.length() : idEnd).toString();
							Log.i("msghcf", "id"+id);
							fragment.checkCanBuy(id);
						}
					} else if (url.contains("/pro/mg?paySuccess=ok")) {
						// Steps back from the payment success page instead of loading it.
						fragment.webView.goBack();
					} else if (url.contains("/ShareHtml/article.do?")) {
						// Stored before loadCurrentArticle runs, because that method reads
						// currentShareUrl to pull out the article id.
						fragment.currentShareUrl = url;

						view.loadUrl(fragment.trimText(url));
						if (!ViewHelper.isRapidTap800()) {
							fragment.loadCurrentArticle();
						}
					
					} else if(url.contains("/wr/goBack")){
						if (fragment.webView.canGoBack()) {
							fragment.webView.goBack();
						} else {
							//如果WebView已经不能后退则直接返回到上一页
							if(fragment.activity!=null){
								fragment.activity.finish();
							}
						}
					}
					else {
						if (!ViewHelper.isRapidTap800()) {
							// Any other URL is loaded in the same WebView after trimming, unless
							// ViewHelper.isRapidTap800 is true.
							view.loadUrl(fragment.trimText(url));
						}
					}
				}
			}
		}
		return true;
	}


}
