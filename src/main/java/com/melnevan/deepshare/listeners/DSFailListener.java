package com.melnevan.deepshare.listeners;

/**
 * Receives the reason when a DeepShare request fails.
 */
public interface DSFailListener {
	/**
	 * reason is readable text, e.g. "DeepShare is not initialized."
	 */
	void onFailed(String reason);
}
