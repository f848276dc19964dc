/*
 * UI thread step after a share is registered. Type 3 shares the content to a friend and type 4 to
 * moments, both with the sender and the returned share id; other types do nothing.
 */
package com.pelneria.yida.myactivitys;

class ShareResultTask implements Runnable {
	final ShareTask2 parent;
	private final int shareType;
	private final String content;
	private final String senderId;
	private final String shareId;

	ShareResultTask(ShareTask2 target,
			int type, String text, String sender, String id) {
		this.parent = target;
		this.shareType = type;
		this.content = text;
		this.senderId = sender;
		this.shareId = id;
	}

	public void run() {
		if (shareType == 3) {
			parent.activity.shareToFriend(content, senderId,
					shareId);
		} else if (shareType == 4) {
			parent.activity.shareToMoments(content, senderId,
					shareId);
		}
	}
}
