/*
 * Starts a RongCloud token fetch for the given token, with RongTokenCallback2 handling the result.
 * The activity's isBusy flag is raised around the call and cleared in finally, as soon as
 * fetchRongToken returns or throws.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.RongUtils;

/**
 * Background task to fetch a RongCloud token and then reconnect.
 */
class RongTokenLoader2 implements Runnable {

    private final String token;
    final NewHomeActivity activity;

    RongTokenLoader2(NewHomeActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        activity.isBusy = true;
        try {
            RongUtils.fetchRongToken(activity, token, new RongTokenCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.isBusy = false;
        }
    }
}
