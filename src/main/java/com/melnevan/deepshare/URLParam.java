package com.melnevan.deepshare;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a generated share link carries: the in-app data given to the app that opens it, the
 * download page's title and message, where to redirect, and the channels it is meant for.
 */
public class URLParam {
	public JSONObject params;
	public String downloadTitle;
	public String downloadMsg;
	public String redirectURL;
	/**
	 * Starts empty, not null, so channels can be added directly.
	 */
	public List<String> channelList = new ArrayList<String>();

	/** Sets the in-app data of the link. */
	public void attachInitParams(JSONObject initParams) {
		// Stored by reference, not copied.
		params = initParams;
	}
}
