/*
 * One tick of the guide screen's countdown. At zero it sends one message; otherwise it decrements
 * adCountdown and sends a different message one second later.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

class LoadConfigTask implements Runnable {

    final GuideActivity activity;

    LoadConfigTask(GuideActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if(activity.adCountdown == 0) {
                activity.handler.sendEmptyMessage(1001062);
            } else {
                // Starting from 3, runs that see 3, 2 and 1 each decrement. Only a run that finds
                // 0 sends the other message.
                --activity.adCountdown;
                Log.i("msg", "dtime" + activity.adCountdown);
                activity.handler.sendEmptyMessageDelayed(1001002, 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
