/*
 * UI-thread step of a share: type 3 calls the home fragment's shareToFriend and type 4 its
 * shareToTimeline, each with the item id, sender id and share id from the server reply. Other
 * types do nothing.
 */
package com.pelneria.yida.fashionclub;

class ShareResultRunnable implements Runnable{

	private final int shareType;
	private final String shareItemId;
	private final String senderId;
	private final String shareId;
	final ShareTask owner;
	ShareResultRunnable(ShareTask owner,int shareType,String shareItemId,String senderId,String shareId){
		this.owner = owner;
		this.shareType = shareType;
		this.shareItemId = shareItemId;
		this.senderId = senderId;
		this.shareId = shareId;
	}
	
	@Override
	public void run() {
		if(shareType==3){
			owner.owner.shareToFriend(shareItemId, senderId, shareId);
		}else if(shareType==4){
			owner.owner.shareToTimeline(shareItemId, senderId, shareId);
		}
		
	}

}
