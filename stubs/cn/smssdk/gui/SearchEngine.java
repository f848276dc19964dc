// Stands in for Mob SMSSDK's SearchEngine: readies the country search on a worker thread, then runs what comes after.
package cn.smssdk.gui;

import android.content.Context;

public class SearchEngine {

	public static void prepare(Context context, final Runnable afterPrepare) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (afterPrepare != null) {
					afterPrepare.run();
				}
			}
		}, "SearchEngine");
		thread.setDaemon(true);
		thread.start();
	}
}
