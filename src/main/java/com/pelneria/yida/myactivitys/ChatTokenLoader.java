package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.util.Log;

import com.pelneria.yida.callback.StringCallback;
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;

/**
 * Background job that asks the server for a Rong token; on "ok" it connects with the stored token
 * on the UI thread. Subclasses set their activity's connecting flag and connect with that token.
 */
abstract class ChatTokenLoader<A extends Activity> implements Runnable {
    final A activity;
    private final String token;

    ChatTokenLoader(A activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    /**
     * Called with true before the fetch and with false after it, both on the worker thread.
     */
    abstract void setConnecting(boolean connecting);

    abstract void connectStoredToken();

    @Override
    public void run() {
        setConnecting(true);
        try {
            RongUtils.fetchRongToken(activity, token, new StringCallback() {
                @Override
                public void onSuccess(String data) {
                    // Any other reply only logs; nothing connects and nothing retries.
                    if (ViewHelper.isEqualNonEmpty(data, "ok")) {
                        // connectStoredToken always runs on the UI thread, whichever thread
                        // delivers onSuccess.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                connectStoredToken();
                            }
                        });
                    } else {
                        Log.i("msg", "load rongyun token?");
                    }
                }

                @Override
                public void onFailure(String errMsg, Exception e) {
                    // A failure only logs; the screen stays unconnected.
                    Log.i("msg", "load rongyun token" + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared as soon as fetchRongToken returns or throws, whatever its callback does
            // later.
            setConnecting(false);
        }
    }
}
