/*
 * Runnable that fetches a RongIM token for ConversationListForDisActivity through
 * RongUtils.fetchRongToken, with DisTokenCallback receiving the result.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.RongUtils;

class DisTokenLoader implements Runnable {
    final ConversationListForDisActivity activity;
    private final String token;

    DisTokenLoader(ConversationListForDisActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        // reconnecting is set for the duration of the call and cleared in finally, so an exception
        // still leaves it false.
        activity.reconnecting = true;
        try {
            RongUtils.fetchRongToken(activity, token, new DisTokenCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.reconnecting = false;
        }
    }
}
