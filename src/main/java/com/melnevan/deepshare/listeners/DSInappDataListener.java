package com.melnevan.deepshare.listeners;

import org.json.JSONObject;

/**
 * Receives the in-app data of the link that opened (or installed) the app; null when there is none.
 */
public interface DSInappDataListener extends DSFailListener {
	/**
	 * A failed request goes to onFailed, inherited from DSFailListener.
	 */
	void onInappDataReturned(JSONObject inappData);
}
