/*
 * UI-thread step after a token fetch succeeds. It reads the token stored on the activity's session
 * and passes it to connectRong, and does nothing when there is no session.
 */
package com.pelneria.yida.myactivitys;

class TokenApplyRunnable implements Runnable {
    final RongTokenCallback callback;

    TokenApplyRunnable(RongTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.task.activity.session != null) {
            String token = callback.task.activity.session.getRongyunToken();
            callback.task.activity.connectRong(token);
        }
    }
}
