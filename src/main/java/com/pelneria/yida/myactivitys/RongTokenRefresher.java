package com.pelneria.yida.myactivitys;

/**
 * Refreshes the RongCloud connection on the UI thread after token fetch.
 */
class RongTokenRefresher implements Runnable {

    final RongTokenCallback2 parent;

    RongTokenRefresher(RongTokenCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A null session skips the reconnect without any error.
        if (parent.parent.activity.userSession != null) {
            parent.parent.activity.connectRong(
                    parent.parent.activity.userSession.getRongyunToken());
        }
    }
}
