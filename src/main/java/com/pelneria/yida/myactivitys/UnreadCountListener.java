/*
 * Receives RongIM unread-count changes and stores the count in the static
 * BaseApplication.retryCount. It then asks myClothBoxFragment, when that fragment exists, to
 * update its badge.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.applications.BaseApplication;

import io.rong.imkit.RongIM;

/**
 * Listener for RongCloud unread message count changes.
 */
class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

    final NewHomeActivity activity;

    UnreadCountListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageIncreased(int count) {
        BaseApplication.retryCount = count;
        if (activity.myClothBoxFragment != null) {
            activity.myClothBoxFragment.updateBadge();
        }
    }
}
