/*
 * Runs on the UI thread once a share has been registered, passing the image path, sender id and
 * server-issued share id to the activity. Type 3 calls shareToFriend and type 4 calls
 * shareToMoments; any other type does nothing.
 */
package com.pelneria.yida.myactivitys;

class ShareDispatchRunnable implements Runnable {
    final ShareRequestTask parentTask;
    private final int shareType;
    private final String path;
    private final String senderId;
    private final String shareId;

    ShareDispatchRunnable(ShareRequestTask parentTask, int shareType, String path, String senderId, String shareId) {
        this.parentTask = parentTask;
        this.shareType = shareType;
        this.path = path;
        this.senderId = senderId;
        this.shareId = shareId;
    }

    @Override
    public void run() {
        if (this.shareType == 3) {
            this.parentTask.activity.shareToFriend(this.path, this.senderId, this.shareId);
        } else if (this.shareType == 4) {
            this.parentTask.activity
                    .shareToMoments(this.path, this.senderId, this.shareId);
        }
    }
}
