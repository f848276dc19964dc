/*
 * Runnable that, once posted, tells the user info activity, reached through the submit result's
 * saver task, to save and close itself.
 */
package com.pelneria.yida.myactivitys;

class PostSubmitRefresh implements Runnable {
    final UserInfoSubmitResult parent;

    PostSubmitRefresh(UserInfoSubmitResult submitResult) {
        parent = submitResult;
    }

    @Override
    public void run() {
        parent.task.activity.saveAndFinish();
    }
}
