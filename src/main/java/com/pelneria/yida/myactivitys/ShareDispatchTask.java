/*
 * Runs on the UI thread once a share id exists. It calls shareToFriend on the outer task's
 * activity for share type 3 and shareToMoments for type 4; other types do nothing.
 */
package com.pelneria.yida.myactivitys;

class ShareDispatchTask implements Runnable {

    final ShareRequestTask2 task;
    private final int shareType;
    private final String tag;
    private final String senderId;
    private final String shareId;

    ShareDispatchTask(ShareRequestTask2 task, int shareType, String tag, String senderId, String shareId) {
        this.task = task;
        this.shareType = shareType;
        this.tag = tag;
        this.senderId = senderId;
        this.shareId = shareId;
    }

    @Override
    public void run() {
        if (shareType == 3) {
            task.activity.shareToFriend(tag, senderId, shareId);
        } else if (shareType == 4) {
            task.activity.shareToMoments(tag, senderId, shareId);
        }
    }
}
