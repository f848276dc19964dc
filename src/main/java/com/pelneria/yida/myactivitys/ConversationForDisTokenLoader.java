package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.callback.StringCallback;
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;

/**
 * Background job that asks the server for a Rong token; on "ok" it connects with the stored token
 * on the UI thread.
 */
class ConversationForDisTokenLoader implements Runnable {
    final ConversationForDisActivity activity;
    private final String token;

    ConversationForDisTokenLoader(ConversationForDisActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        activity.reconnecting = true;
        try {
            RongUtils.fetchRongToken(activity, token, new StringCallback() {
                @Override
                public void onSuccess(String data) {
                    if (ViewHelper.isEqualNonEmpty(data, "ok")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.session != null) {
                                    activity.connectRong(activity.session.getRongyunToken());
                                }
                            }
                        });
                    } else {
                        Log.i("msg", "load rongyun token?");
                    }
                }

                @Override
                public void onFailure(String errMsg, Exception e) {
                    Log.i("msg", "load rongyun token" + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.reconnecting = false;
        }
    }
}
