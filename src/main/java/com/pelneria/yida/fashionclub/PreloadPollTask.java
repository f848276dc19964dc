/*
 * Polling loop that runs while the feed is resumed. Every five seconds it checks for queued
 * preload URLs with no preload running, and if it finds them it posts 1001046 to start one.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

class PreloadPollTask implements Runnable{

	final HomeCardFragment feed;

	PreloadPollTask(HomeCardFragment feed){
		this.feed = feed;
	}
	
	@Override
	public void run() {
		try {
			while(feed.resumed) {
				Log.i("msg", "wh I'm alive"+hashCode());
				Log.i("msg", "wh I'm alive"+feed.prestrainQueue.size());
				if (feed.prestrainQueue.size() > 0 && !feed.prestrainBusy) {
					feed.uiHandler.sendEmptyMessage(1001046);
				}
				Thread.sleep(5 * 1000);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
