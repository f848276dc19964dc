/*
 * Performs the share that ShareTask chose once a share id exists. Action 3 calls shareToFriend and
 * action 4 calls shareToMoments on ShareTask's activity. Any other value does nothing.
 */
package com.pelneria.yida.myactivitys;

class ShareActionRunnable implements Runnable{
	final ShareTask task;
	private final int action;
	private final String itemId;
	private final String userId;
	private final String shareId;
	ShareActionRunnable(ShareTask t, int a, String i, String u, String s ){task=t;action=a;itemId=i;userId=u;shareId=s;}
	@Override
	public void run() {
		if (action == 3) {
                task.N.shareToFriend(itemId, userId, shareId);
        }
        else if (action == 4) {
                task.N.shareToMoments(itemId, userId, shareId);
        }
	}
	
}
