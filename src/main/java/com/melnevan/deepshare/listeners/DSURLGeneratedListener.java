/*
 * Callback for URL generation that receives the URL and inherits the failure callback.
 */
package com.melnevan.deepshare.listeners;

public interface DSURLGeneratedListener extends DSFailListener {
	void onGenerated(String url);
}
