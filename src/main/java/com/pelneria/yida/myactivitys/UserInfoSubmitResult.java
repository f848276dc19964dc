/*
 * Shows the upload outcome on the UI thread. Any status other than "ok", including null, dismisses
 * the loading dialog and shows a retry toast. "ok" dismisses it, shows a success toast and
 * schedules PostSubmitRefresh 500 ms later on the activity's handler, which saves and closes the
 * screen.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class UserInfoSubmitResult implements Runnable {
    final UserInfoSaver task;

    UserInfoSubmitResult(UserInfoSaver task) {
        this.task = task;
    }

    @Override
    public void run() {

        if (task.activity.newstring == null || !task.activity.newstring.equals("ok")) {
            task.activity.loadingDialog.dismiss();
            Toast.makeText(task.activity, "提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        } else {
            task.activity.loadingDialog.dismiss();
            Toast.makeText(task.activity, "提交成功", Toast.LENGTH_SHORT).show();
            task.activity.handler.postDelayed(new PostSubmitRefresh(this), 500);
        }
    }
}
