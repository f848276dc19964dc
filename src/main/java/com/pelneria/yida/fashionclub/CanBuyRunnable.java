/*
 * Asks the server, on a worker thread, whether a file can be bought and feeds the answer into the
 * fragment's pay flow. It writes the fragment's loading flag and canBuyUrl, then posts handler
 * messages so the main thread opens the pay page and closes the loading dialog.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class CanBuyRunnable implements Runnable {
	final SquareFragment fragment;
	private final String fileId;

	CanBuyRunnable(SquareFragment fragment, String fileId) {
		this.fragment = fragment;
		this.fileId = fileId;
	}
	@Override
	public void run() {
		try {
			// Raised here and cleared in finally; fetchCanBuyUrl starts no new request while it is
			// set.
			fragment.loading=true;
			String pageNumJSON = JsonParser.encodeKeyValueEntry("", "file_id",
					fileId);
			Log.i("msg","jsonpagenum==="+pageNumJSON);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("jsonid", "");
			params.put("file_id", fileId);
			Log.i("msg", params.toString());
			String json = ApiClient.fetchPollyFile(fragment.getActivity(), params,
						pageNumJSON);
			Log.i("msg","jsonintent"+json);
			fragment.canBuyUrl = fragment.parseCanBuy(json);
			Log.i("msghcf", "canBuyUrl"+fragment.canBuyUrl);
			fragment.handler.sendEmptyMessage(1001032);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// Runs on failure too, so the flag is cleared and the dialog closed; the pay-page
			// message above is sent only when no exception was thrown, even if parseCanBuy
			// returned null.
			fragment.loading=false;
			fragment.handler.sendEmptyMessage(1001036);
		}
		
	}
}
