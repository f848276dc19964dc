/*
 * Counts down on the registration screen, keeping the activity's countdownRunning flag and the
 * text of its resend view in step with the timer.
 */
package com.pelneria.yida.myactivitys;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterLoginActivity activity;

    CodeCountDownTimer(RegisterLoginActivity paramRegisterLoginActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        this.activity = paramRegisterLoginActivity;
    }

    @Override
    public void onFinish() {
        this.activity.countdownRunning = false;
        this.activity.resendCaptchaView.setText("点击重新发送");
    }

    @Override
    public void onTick(long paramLong) {
        this.activity.countdownRunning = true;
        // integer division drops the remainder, so 59999 ms left shows as 59 seconds.
        this.activity.resendCaptchaView.setText(paramLong / 1000L + "秒后重新获取");
    }
}
