/*
 * Runnable that fetches a RongIM token for ConversationListActivity through
 * RongUtils.fetchRongToken, with RongTokenCallback receiving the result.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.RongUtils;

class RongTokenLoader implements Runnable {
    final ConversationListActivity activity;
    private final String token;

    RongTokenLoader(ConversationListActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        // reconnecting is set for the duration of the call and cleared in finally, so an exception
        // still leaves it false.
        activity.reconnecting = true;
        try {
            RongUtils.fetchRongToken(activity, token, new RongTokenCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.reconnecting = false;
        }
    }
}
