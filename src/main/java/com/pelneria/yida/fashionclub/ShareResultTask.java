/*
 * Runs on the UI thread, posted by ShareRequestTask. Mode 3 shares to a friend and mode 4 to
 * moments; any other mode does nothing. It reaches the fragment through the request task.
 */
package com.pelneria.yida.fashionclub;

class ShareResultTask implements Runnable {
    private final int mode;
    private final String targetId;
    private final String senderId;
    private final String shareId;
    final ShareRequestTask shareTask;


    ShareResultTask(ShareRequestTask sApiClient, int finalMode, String thisTargetName,String sender_id, String share_id) {
        this.shareTask = sApiClient;
        this.mode = finalMode;
        this.targetId = thisTargetName;
        this.senderId = sender_id;
        this.shareId = share_id;
    }

    @Override
    public void run() {
        if (mode == 3) {
            shareTask.fragment.shareToFriend(targetId, senderId, shareId);
        } else if (mode == 4) {
            shareTask.fragment.shareToMoments(targetId, senderId, shareId);
        }


    }
}
