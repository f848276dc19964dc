/*
 * Loads the data behind an article share on a worker thread and prepares the title and preview
 * image for the share dialog. Article JSON comes from a local store first, with a network fetch as
 * fallback or refresh. The image comes from a file cache keyed by the MD5 of its sized URL, or
 * else from a download that is then saved. Results go into the fragment's shareTitle and
 * shareBitmap, and handler messages ask the main thread to show the share dialog and, for a
 * user-started share, to close the loading dialog.
 */
package com.pelneria.yida.fashionclub;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.models.ShareArticleModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

class ShareInfoRunnable implements Runnable {
	final SquareFragment fragment;
	private final boolean isShare;
	private final String id;

	ShareInfoRunnable(SquareFragment fragment, boolean isShare, String id) {
		this.fragment = fragment;
		this.isShare = isShare;
		this.id = id;
	}
	@Override
	public void run() {
		try {
			String idJSON = JsonParser.encodeKeyValueEntry("", "id",
					id);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id", id);
			JsonDataModel jsonData = ApiClient.loadSquareHtmlInfo(fragment.getActivity(),
					idJSON);
			String json=null;
			String url=null;
			if (jsonData != null) {
				json = jsonData.getJsonData();
			}
			Log.i("msg","jsonlocal"+json);
			// With no local copy the network result is used; otherwise the local copy is used and
			// the network fetch still runs, with its return value ignored.
			if (TextUtils.isEmpty(json)) {
				json = ApiClient.fetchSquareHtmlInfo(fragment.getActivity(), params,
						true, idJSON);
				Log.i("msg","jsonintent"+json);
			} else {
				ApiClient.fetchSquareHtmlInfo(fragment.getActivity(), params,
						true, idJSON);

			}
			if (!TextUtils.isEmpty(json)) {
				ShareArticleModel model = JSON.parseObject(json,
						ShareArticleModel.class);
				if (model != null) {
					String picUrl=model.getImage();
					String title=model.getTitle();
					if (!TextUtils.isEmpty(picUrl)) {
						url = picUrl + "@" + 200 + "w" + '_' + 1 + "x.png";
						 
						String cacheDir = ImageFileUtils.getOrCreateDir(fragment.getActivity(),
								"yeedacache");
						String filename = cacheDir + "/"
								+ ImageFileUtils.md5(url);//文件存储的名称
						// A null result means no cached file, so the image is downloaded and
						// saved; if the download also fails, bitmap stays null and the share
						// methods later fall back to a bundled image.
						Bitmap bitmap = BitmapUtils2.decodeFile(filename);
						if (bitmap == null) {
							bitmap = BitmapUtils2.downloadBitmap(url);
							if (bitmap != null) {
								BitmapUtils2.saveBitmap(bitmap, true,
										fragment.getActivity(), url);
							} else {
								Log.i("msg", "pic is null");
							}
							Log.i("msg", "pic is inter");
						} else {
							Log.i("msg", "pic is local");
						}
						// Only a user-started share whose id still matches the article last tapped
						// updates the fragment and opens the dialog, so silent prefetches and
						// stale results are dropped. A copy of the bitmap is stored, not the
						// decoded instance.
						if((isShare && ViewHelper.isEqualNonEmpty(id,  fragment. shareArticleId))){
							fragment.shareBitmap = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
							fragment.shareTitle=title;
							fragment.handler.sendEmptyMessage(1001045);
						}
						
					} else {
						// Without an image URL the dialog message is sent whatever isShare is, and
						// shareTitle and shareBitmap keep their earlier values.
						fragment.handler.sendEmptyMessage(1001045);
					}
				} 
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// Only the user-started path showed a loading dialog, so only it asks for one to be
			// dismissed.
			if (isShare) {
				fragment.handler.sendEmptyMessage(1001036);
			}
			
		}
		
	}
}
