/*
 * Reports the outcome of UserInfoSaveTask on the activity, whose status reply is kept in its
 * imageUrl field.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class SaveResultUiTask implements Runnable {
    final UserInfoSaveTask submitTask;

    SaveResultUiTask(UserInfoSaveTask param) {
        this.submitTask = param;
    }

    @Override
    public void run() {
        // Success needs the exact string "ok". Both branches close the loading dialog, and only
        // success schedules SaveFinishTask, 500 ms after the short toast.
        if ((this.submitTask.activity.imageUrl != null) && (this.submitTask.activity.imageUrl.equals("ok"))) {
            this.submitTask.activity.loadingDialog.dismiss();
            Toast.makeText(this.submitTask.activity, "提交成功", 0).show();
            this.submitTask.activity.handler.postDelayed(new SaveFinishTask(this),500L);
        } else {
            this.submitTask.activity.loadingDialog.dismiss();
            Toast.makeText(this.submitTask.activity, "提交失败,请稍后重试", 0).show();
        }
    }
}
