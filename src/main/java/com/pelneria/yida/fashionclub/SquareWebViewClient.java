/*
 * Intercepts links followed in the square WebView and decides, by URL pattern, whether to open a
 * native screen, start the buy or share flow, go back, or load the page itself. Before branching,
 * it resets the fragment's menu button to the back arrow or the menu icon according to the
 * history, using the fragment's titleHeight for sizes. It writes curUrl, level, boxUserId and
 * lastJumpUrl on the fragment and calls openMatchDress, openBoxFromUrl, fetchCanBuyUrl and
 * fetchShareInfoSilently.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.ZhugeTracker;

class SquareWebViewClient extends WebViewClient {
	final SquareFragment fragment;

	SquareWebViewClient(SquareFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.webView.getContentHeight();
	 
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // Every URL returns true, so the WebView never loads a link by itself. Only branches that
		 // call loadUrl navigate, and a link dropped by a rapid-tap check goes nowhere.
		 Log.i("msghcf", "url"+url);
			if (!TextUtils.isEmpty(url)) {
				// Reads the history before the new page loads: at the root it shows the menu icon,
				// otherwise the back arrow.
				if (!fragment.webView.canGoBack()) {
					ViewHelper.setRelativeLayoutSize(fragment.menuButton, fragment.titleHeight,
							(fragment.titleHeight * 57) / 75);
					fragment.menuButton.setPadding(fragment.titleHeight / 5, fragment.titleHeight / 5,
							fragment.titleHeight / 5, fragment.titleHeight / 5);
					fragment.menuButton.setImageResource(R.drawable.iv_menu_edit);
					fragment.refreshMenuIcon();
				} else {
					ViewHelper.setRelativeLayoutSize(fragment.menuButton, fragment.titleHeight,
							(fragment.titleHeight * 22) / 13);
					fragment.menuButton.setPadding(fragment.titleHeight / 4, fragment.titleHeight / 4,
							fragment.titleHeight / 4, fragment.titleHeight / 4);
					fragment.menuButton.setImageResource(R.drawable.iv_back);
				}

				// Only the first matching pattern below acts, so branch order matters. The outfit
				// id runs from after the last "?id=" to the next & or the end, so "gc?id=7&a=b"
				// gives "7".
				if (url.contains("http://h5.app.example/portal/gc?id=")) {
					int index = url.lastIndexOf("?id=") + 4;
					int index1 = url.indexOf("&", index);
					String pridString = url.substring(index, index1 < 0 ? url.length() : index1);
					Log.i("msghcf", "id"+pridString);
					fragment.menuButton.setPadding(fragment.titleHeight / 4, fragment.titleHeight / 4,
							fragment.titleHeight / 4, fragment.titleHeight / 4);
					ViewHelper.setRelativeLayoutSize(fragment.menuButton, fragment.titleHeight,
							(fragment.titleHeight * 22) / 13);
					fragment.menuButton.setImageResource(R.drawable.iv_back);
					// A rapid repeat, or the same URL reference as lastJumpUrl, skips the detail
					// screen.
					if (!ViewHelper.isRapidTap800()) {
						if (fragment.lastJumpUrl != url) {
							fragment.openMatchDress(pridString);
							fragment.lastJumpUrl = url;
						}
					}

				} else if (url
						.contains("http://h5.app.example/portal/article/getAttRecentPub")) {
					fragment.menuButton.setPadding(fragment.titleHeight / 4, fragment.titleHeight / 4,
							fragment.titleHeight / 4, fragment.titleHeight / 4);
					ViewHelper.setRelativeLayoutSize(fragment.menuButton, fragment.titleHeight,
							(fragment.titleHeight * 22) / 13);
					fragment.menuButton.setImageResource(R.drawable.iv_back);
					if (!ViewHelper.isRapidTap800()) {
						view.loadUrl(fragment.toTrimmed(url));
					}
				} else if (url
						.contains("http://h5.app.example/portal/article/gc?")
						|| url.contains("getOtherUserSelf?")) {
					// Expects level before user_id. For "level=2&user_id=55", boxUserId becomes
					// "55" and level is the text between "level=" and "&user_id=", here "2".
					int index = url.lastIndexOf("&user_id=");
					fragment.boxUserId = url.substring(index + 9, url.length());
					int indexl = url.lastIndexOf("level=");
					fragment.level = url.substring(indexl + 6, index);
					if (!ViewHelper.isRapidTap800()) {
						if (fragment.lastJumpUrl != url) {
							fragment.lastJumpUrl = url;
							fragment.openBoxFromUrl();
						}
					}

				} else if (url.contains("to_pay=true")) {
					// Visitors get a login dialog. For signed-in users, the file id is taken from
					// after the last "id=polly_" up to the next & or the end ("id=polly_123&x=1"
					// gives "123") and passed to fetchCanBuyUrl.
					String isVisitor = fragment.dataManager.getVisitor();
					if (isVisitor.equals("yes")) {
					 
						ZhugeTracker tTracker = new ZhugeTracker();
						tTracker.setContext(fragment.getActivity());
						tTracker.trackRegisterStart("广场");
						tTracker.trackOutfitAction("广场");
						LoginDialog loginDialog = new LoginDialog(
								fragment.getActivity(), "shopping");
						loginDialog.showDialog();
					} else {
						int idStart = url.lastIndexOf("id=polly_") + 9;
						int idEnd = url.indexOf("&", idStart);
						String id = url.subSequence(idStart,
								idEnd < 0 ? url.length() : idEnd).toString();
						Log.i("msghcf", "id"+id);
						fragment.fetchCanBuyUrl(id);
					}
				} else if (url
						.contains("/pro/mg?paySuccess=ok")) {
					// The payment-result URL is not loaded; the WebView returns to the previous
					// page instead.
					fragment.webView.goBack();

				} else if(url.contains("http://share.app.example/ShareHtml/article.do?")){
					// Stores the URL for extractArticleId and showShareDialog, shows the share
					// button, loads the page and prefetches the share data.
					fragment.curUrl=url;
					fragment.shareButton.setVisibility(View.VISIBLE);
					fragment.menuButton.setPadding(fragment.titleHeight / 4, fragment.titleHeight / 4,
							fragment.titleHeight / 4, fragment.titleHeight / 4);
					ViewHelper.setRelativeLayoutSize(fragment.menuButton, fragment.titleHeight,
							(fragment.titleHeight * 22) / 13);
					fragment.menuButton.setImageResource(R.drawable.iv_back);
					view.loadUrl(fragment.toTrimmed(url));
					if (!ViewHelper.isRapidTap800()) {
						fragment.fetchShareInfoSilently();
					}
					
				}
				
				else{
					// Any other link is loaded with the back arrow shown and the share button
					// hidden.
					fragment.menuButton.setPadding(fragment.titleHeight / 4, fragment.titleHeight / 4,
							fragment.titleHeight / 4, fragment.titleHeight / 4);
					ViewHelper.setRelativeLayoutSize(fragment.menuButton, fragment.titleHeight,
							(fragment.titleHeight * 22) / 13);
					fragment.menuButton.setImageResource(R.drawable.iv_back);
					fragment.shareButton.setVisibility(View.INVISIBLE);
					if (!ViewHelper.isRapidTap800()) {
						view.loadUrl(fragment.toTrimmed(url));
					}
				}
					
			
				
			
		} return true;
	}
	
}
