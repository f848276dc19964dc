/*
 * Loads an article's share data on a worker thread. It parses JSON taken from
 * ApiClient.loadSquareHtmlInfo when present, and otherwise the JSON returned by
 * fetchSquareHtmlInfo, to get a title and an image URL. It builds a thumbnail URL from the image
 * URL and caches that image in files named by the URL's MD5. Results go into the fragment's
 * shareTitle and shareBitmap, and message 1001045 then opens the share menu; for forced loads,
 * message 1001036 also dismisses the loading dialog at the end.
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
import java.util.Map;

class ShareArticleLoader implements Runnable {

	private final OtherClothFragment fragment;
	private final boolean forceShow;
	private final String articleId;

	ShareArticleLoader(OtherClothFragment fragment, boolean forceShow, String articleId) {
		this.fragment = fragment;
		this.forceShow = forceShow;
		this.articleId = articleId;
	}

	@Override
	public void run() {
		try {
			String modelJson = JsonParser.encodeKeyValueEntry("","id", articleId);
			HashMap<String, String> apiParams = new HashMap<String, String>(1);
			apiParams.put("id", articleId);
			JsonDataModel localData = ApiClient.loadSquareHtmlInfo(fragment.getActivity(), modelJson);
			String jsonIntent = null;
			if(localData!=null){
				jsonIntent = localData.getJsonData();
			}
			Log.i("msg", "jsonlocal"+jsonIntent);
			// When stored JSON exists, the fetch still runs but its return value is not used, so
			// the stored copy is what gets parsed.
			if(!TextUtils.isEmpty(jsonIntent)){
				ApiClient.fetchSquareHtmlInfo(fragment.getActivity(), apiParams, true, modelJson);
			}else{
				jsonIntent = ApiClient.fetchSquareHtmlInfo(fragment.getActivity(), apiParams, true, modelJson);
				Log.i("msg", "jsonintent"+jsonIntent);
			}
			if (!TextUtils.isEmpty(jsonIntent)) {
				ShareArticleModel shareArticleModel = JSON.parseObject(jsonIntent, ShareArticleModel.class);
				if(shareArticleModel!=null){
					String picUrl = shareArticleModel.getImage();
					String title = shareArticleModel.getTitle();
					if(!TextUtils.isEmpty(picUrl)){

						String thumb300PicUrl = new StringBuilder(picUrl).append("@").append(200).append("w_1x.png").toString();
						String cacheDir = ImageFileUtils.getOrCreateDir(fragment.getActivity(), "wardrobecache");
						String savePicName = new StringBuilder(String.valueOf(cacheDir)).append("/").append(ImageFileUtils.md5(thumb300PicUrl)).toString();

						// Tries the cache file first and downloads only on a miss, passing a
						// successful download to BitmapUtils2.saveBitmap.
						Bitmap picBitmap = BitmapUtils2.decodeFile(savePicName);
						if(picBitmap==null){
							picBitmap = BitmapUtils2.downloadBitmap(thumb300PicUrl);
							if(picBitmap!=null){
								BitmapUtils2.saveBitmap(picBitmap, true,fragment.getActivity(), thumb300PicUrl);
							}else{
								Log.i("msg", "pic is null");
							}
							Log.i("msg", "pic is inter");
						}else{
							Log.i("msg", "pic is local");
						}
						if(forceShow){
							// Image and title are delivered only when this article id equals the
							// fragment's lastId; otherwise the fragment's share data is left as it
							// was.
							if(ViewHelper.isEqualNonEmpty(articleId, fragment.lastId)){

								// Stores an immutable ARGB_8888 copy of the bitmap, or null if
								// both the cache and the download failed.
								fragment.shareBitmap = picBitmap != null ? picBitmap.copy(Bitmap.Config.ARGB_8888,false) : null;
								fragment.shareTitle = title;
								fragment.messageHandler.sendEmptyMessage(1001045);
							}
						}
					}else{
						// Without an image URL, the menu opens with the title alone, even when
						// forceShow is false.
						fragment.shareTitle = title;
						fragment.messageHandler.sendEmptyMessage(1001045);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the load failed, but dismisses the dialog only for forced loads.
			if(forceShow){
				fragment.messageHandler.sendEmptyMessage(1001036);
			}       	
		}
	}
}
