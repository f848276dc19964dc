/*
 * Runs on the UI thread after a share id has been registered. For share type 3 it calls
 * recommendToFriend on the outer task's activity, and for share type 4 it calls shareToMoments.
 * Any other type does nothing.
 */
package com.pelneria.yida.myactivitys;

class MatchDressShareDispatchTask implements Runnable {

    final MatchDressShareTask task;
    private final int shareType;
    private final String tag;
    private final String senderId;
    private final String shareId;

    MatchDressShareDispatchTask(MatchDressShareTask task, int shareType, String tag, String senderId, String shareId) {
        this.task = task;
        this.shareType = shareType;
        this.tag = tag;
        this.senderId = senderId;
        this.shareId = shareId;
    }

    @Override
    public void run() {
        if (shareType == 3) {
            task.activity.recommendToFriend(tag, senderId, shareId);
        } else if (shareType == 4) {
            task.activity.shareToMoments(tag, senderId, shareId);
        }
    }
}
