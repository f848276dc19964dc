/*
 * Checks whether the user changed the loaded match file before publishing. A changed layout sends
 * message 1001050. An unchanged one logs, and also toasts a request to design one's own outfit
 * first unless saveAsPolly is set. A null file or any exception gives an error toast.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

class PublishCheckTask implements Runnable {
    final NewMatchDressDetailActivity activity;

    PublishCheckTask(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.activity.pollyFile != null) {
                if (activity.matchLayout.isChangedMatch(this.activity.pollyFile.getList())) {
                    this.activity.handler.sendEmptyMessage(1001050);
                } else {
                    Log.i("msg", "match file is no changed");
                    if (!this.activity.saveAsPolly) {
                        this.activity.toastMessage("您好:设计属于自己的搭配，再发布。");
                    }
                }
            } else {
                Log.i("msg", "match file is null");
                this.activity.toastMessage("match file is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.toastMessage("match file error");
        }
    }
}
