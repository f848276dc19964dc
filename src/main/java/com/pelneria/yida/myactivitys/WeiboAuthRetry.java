/*
 * Runnable that makes the Weibo view activity, reached through the web view client, request its
 * access token.
 */
package com.pelneria.yida.myactivitys;

class WeiboAuthRetry implements Runnable {
    final WeiboWebViewClient task;

    WeiboAuthRetry(WeiboWebViewClient parent) {
        task = parent;
    }

    @Override
    public void run() {
        task.activity.fetchAccessToken();
    }
}
