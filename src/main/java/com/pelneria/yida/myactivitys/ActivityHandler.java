package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler of the find-friends screen. It holds the screen weakly, so queued messages do not keep
 * a finished screen in memory; no message is sent to it.
 */
class ActivityHandler extends Handler {
    /**
     * get() returns null once the screen has been collected.
     */
    WeakReference<FindFriendsActivity> activityRef;

    ActivityHandler(FindFriendsActivity activity) {
        activityRef = new WeakReference<FindFriendsActivity>(activity);
    }
}
