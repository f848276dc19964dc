/*
 * Image-load callback for one preloaded URL that keeps the card feed's preload chain moving. On
 * success it posts 1001046 with arg1 1 to the feed's UI handler at once. On failure it puts the
 * URL back on prestrainQueue and posts the same message after one second.
 */
package com.pelneria.yida.fashionclub;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class ImagePreloadListener extends HomeCardFragment.ImageLoadCallback{

	private final String imageUrl;
	final HomeCardFragment feed;

	ImagePreloadListener(HomeCardFragment feed, String imageUrl){
		// Qualified superclass constructor call, required because ImageLoadCallback is an inner
		// class of HomeCardFragment and must be bound to this feed instance.
		feed.super();
		this.feed = feed;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public void onLoadCompleted(ImageView iv, String arg1, Bitmap arg2,
			BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
		super.onLoadCompleted(iv, arg1, arg2, arg3, arg4);
		Message msg = Message.obtain();
		msg.arg1 = 1;
		msg.what = 1001046;
		feed.uiHandler.sendMessage(msg);
	}
	
	@Override
	public void onLoadFailed(ImageView iv, String arg1, Drawable arg2) {
		super.onLoadFailed(iv, arg1, arg2);
		Log.i("msg", "prestrainThread next page refail");
		// queue the image again and retry a second later
		feed.prestrainQueue.add(imageUrl);
		Message msg = Message.obtain();
		msg.arg1 = 1;
		msg.what = 1001046;
		feed.uiHandler.sendMessageDelayed(msg, 1 * 1000);
	}
}
