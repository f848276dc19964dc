/*
 * Delayed step after a successful registration submit. It writes the chosen age, body fat, height
 * and style into ChatPreferences, then calls handleBack on the registration activity, which it
 * reaches through RegistResultRunnable and SubmitRegistTask.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ChatPreferences;

class SaveRegistInfoRunnable implements Runnable {
    final RegistResultRunnable task;

    SaveRegistInfoRunnable(RegistResultRunnable registResultRunnable) {
        this.task = registResultRunnable;
    }

    public void run() {
        ChatPreferences chatPreferences = new ChatPreferences(this.task.task.activity);
        chatPreferences.setBodyAge(this.task.task.activity.age);
        chatPreferences.setBodyFat(this.task.task.activity.bodyFat);
        chatPreferences.setBodyHigh(this.task.task.activity.bodyHeight);
        chatPreferences.setBodyStyle(this.task.task.activity.style);
        this.task.task.activity.handleBack();
    }
}
