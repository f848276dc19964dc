/*
 * Background job that sends a publish record to the server. It builds a PGSelfPubModel from the
 * title, the info and the publish dialog's selected name lists, serializes it with fastjson, and
 * posts it through ClothLayout.updateStatusField. The result goes back to the layout's Handler as
 * a message, and layout.isBusy stays true for the whole run.
 */
package com.pelneria.yida.widgets;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.PGSelfPubModel;
import com.pelneria.yida.util.JsonParser;

class PublishJsonRunnable implements Runnable {
	private final ClothLayout layout;
	
	private final String title;
	
	private final String info;
	
	private final String url;
	
	private final int listType;

	PublishJsonRunnable(ClothLayout layout, String title, String info, String url, int listType) {
		this.layout = layout;
		this.title = title;
		this.info = info;
		this.url = url;
		this.listType = listType;
	}

	@Override
	public void run() {
		try {
			layout.isBusy = true;
			PGSelfPubModel pgp = new PGSelfPubModel();
			pgp.setTitle(this.title);
			pgp.setInfo(this.info);
			// Without a publish dialog, only title and info are set. Brand names also pass through
			// appendCategoryTag after they are joined.
			if(layout.publishDialog != null){
				pgp.setBrand(JsonParser.appendCategoryTag(JsonParser.joinWithComma(this.layout.publishDialog.brandNames)));
				pgp.setStyle(JsonParser.joinWithComma(this.layout.publishDialog.styleNames));
				pgp.setScene(JsonParser.joinWithComma(this.layout.publishDialog.sceneNames));
				// Body is filled from bodyNames.
				pgp.setBody(JsonParser.joinWithComma(this.layout.publishDialog.bodyNames));
			}
			String jsonData = JSON.toJSONString(pgp);
			Log.i("msg", "makejson"+jsonData);
			boolean msg = layout.updateStatusField(this.url,
					jsonData);
			// On success, the cached page list for listType 2 or 22 is cleared, and message
			// 1001034 carries listType in arg1. A false result or any exception sends 1001035.
			if(msg){
				if(this.listType == 2)
					layout.photoPages.clear();
				else if(this.listType == 22)
					layout.inventPages.clear();
				Message msgObj = Message.obtain();
				msgObj.arg1 = this.listType;
				msgObj.what = 1001034;
				layout.mHandler.sendMessage(msgObj);
			}
			else{
				layout.mHandler.sendEmptyMessage(1001035);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			layout.mHandler.sendEmptyMessage(1001035);
		}
		finally{
			layout.isBusy = false;
		}
	}
}
