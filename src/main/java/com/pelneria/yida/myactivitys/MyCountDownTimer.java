package com.pelneria.yida.myactivitys;

import android.os.CountDownTimer;

/**
 * Drives the resend-code label of the old SMS screen and keeps isFird in step with it: while the
 * countdown runs a new code cannot be asked for.
 */
class MyCountDownTimer extends CountDownTimer {
	final MsgExperimentalSecondActivity activity;

	MyCountDownTimer(MsgExperimentalSecondActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.isFird = false;
		activity.tvTimer.setText("点击重新发送");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.isFird = true;
		activity.tvTimer.setText(millisUntilFinished / 1000L + "秒后重新获取");
	}
}
