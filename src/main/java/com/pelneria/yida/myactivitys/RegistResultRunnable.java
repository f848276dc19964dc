/*
 * UI-thread step after SubmitRegistTask that dismisses the loading dialog in every case. A
 * pendingInfo of "ok" shows a success toast and schedules SaveRegistInfoRunnable 500 ms later. Any
 * other value, including null, shows the failure toast.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class RegistResultRunnable implements Runnable {
    final SubmitRegistTask task;

    RegistResultRunnable(SubmitRegistTask submitRegistTask) {
        this.task = submitRegistTask;
    }

    public void run() {
        if (this.task.activity.pendingInfo != null && this.task.activity.pendingInfo.equals("ok")) {
            this.task.activity.loadingDialog.dismiss();
            Toast.makeText(this.task.activity, "提交成功", 0).show();
            this.task.activity.uiHandler.postDelayed(new SaveRegistInfoRunnable(this), 500);
            return;
        }
        this.task.activity.loadingDialog.dismiss();
        Toast.makeText(this.task.activity, "提交失败,请稍后重试", 0).show();
    }
}
