/*
 * Drives the fragment's progress bar from the WebView's load progress.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SquareChromeClient extends WebChromeClient {
	final SquareFragment fragment;

	SquareChromeClient(SquareFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Made visible on every update, so a new load shows the bar again after a finished one hid
		// it; it disappears once progress reaches 100.
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.progressBar.setProgress(newProgress);
		fragment.progressBar.postInvalidate();
		if (newProgress == 100) {
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
