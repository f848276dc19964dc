/*
 * Asks the server on a worker thread whether a file can be bought. It stores the parsed can_buy
 * value in the fragment's canBuyUrl and sends message 1001032, so the fragment's handler opens the
 * pay page on the main thread.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

class CanBuyRequestTask implements Runnable {

	private final OtherClothFragment fragment;
	private final String fileId;

	CanBuyRequestTask(OtherClothFragment fragment, String fileId) {
		this.fragment = fragment;
		this.fileId = fileId;
	}

	@Override
	public void run() {
		try {
			// Set here and cleared in finally, so checkCanBuy starts no other request while this
			// one runs.
			fragment.loading = true;
			String jsonString = JsonParser.encodeKeyValueEntry("","file_id", fileId);
			Log.i("msg", "jsonpagenum==="+jsonString);
			HashMap<String, String> apiParams = new HashMap<String, String>(1);
			apiParams.put("jsonid", "");
			apiParams.put("file_id", fileId);
			Log.i("msg", apiParams.toString());
			String jsonIntent = ApiClient.fetchPollyFile(fragment.getActivity(), apiParams, jsonString);
			Log.i("msg", "jsonintent"+jsonIntent);
			fragment.canBuyUrl = fragment.parseCanBuy(jsonIntent);
			Log.i("msghcf", "canBuyUrl"+fragment.canBuyUrl);
			fragment.messageHandler.sendEmptyMessage(1001032);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			fragment.loading = false;
			fragment.messageHandler.sendEmptyMessage(1001036);
		}
	}
}
