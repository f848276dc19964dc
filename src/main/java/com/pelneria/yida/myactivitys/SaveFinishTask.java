/*
 * Last step of a successful save: it caches the current user through
 * RongUtils.cacheCurrentUserInfo, then calls saveAndExit on the activity.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.RongUtils;

class SaveFinishTask implements Runnable {
    final SaveResultUiTask postTask;

    SaveFinishTask(SaveResultUiTask param) {
        this.postTask = param;
    }

    @Override
    public void run() {
        RongUtils.cacheCurrentUserInfo(this.postTask.submitTask.activity);
        this.postTask.submitTask.activity.saveAndExit();
    }
}
