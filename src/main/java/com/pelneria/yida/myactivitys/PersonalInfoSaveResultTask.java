/*
 * Shows the outcome of a PersonalInfoSaveTask on the UI thread, using the saveStatus that task
 * left on the activity.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

class PersonalInfoSaveResultTask implements Runnable {
    final PersonalInfoSaveTask submitTask;

    PersonalInfoSaveResultTask(PersonalInfoSaveTask param) {
        this.submitTask = param;
    }

    @Override
    public void run() {
        // Only the exact status "ok" counts as success. A failure adds a long "提交失败" (submit
        // failed) toast, and both paths dismiss saveDialog and call onSaveFinished.
        if ((this.submitTask.activity.saveStatus != null) && (this.submitTask.activity.saveStatus.equals("ok"))) {
            this.submitTask.activity.saveDialog.dismiss();
            this.submitTask.activity.onSaveFinished();
        } else {
            Toast.makeText(this.submitTask.activity, "提交失败", Toast.LENGTH_LONG).show();
            this.submitTask.activity.saveDialog.dismiss();
            this.submitTask.activity.onSaveFinished();
        }
    }
}
