/*
 * Runs on the UI thread after FeedBackSendTask has stored the status. It shows a long toast either
 * way but finishes the activity only in the first branch of the status check, so any other status
 * leaves the screen open.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

/**
 * Displays the latest send status and finishes when the status matches.
 */
class FeedBackToastTask implements Runnable {
    final FeedBackSendTask task;

    FeedBackToastTask(FeedBackSendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.feedbackText.equals("")) {
            Toast.makeText(task.activity, "", Toast.LENGTH_LONG).show();
            task.activity.finish();
        } else {
            Toast.makeText(task.activity, "", Toast.LENGTH_LONG).show();
        }
    }
}
