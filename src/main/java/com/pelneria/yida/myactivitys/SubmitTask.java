package com.pelneria.yida.myactivitys;

/**
 * Submit step of the inspiration screen: closes the loading dialog and hands the picked tags back
 * to the caller on the UI thread.
 */
class SubmitTask implements Runnable {
	final InspirationActivity activity;

	SubmitTask(InspirationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog.dismiss();
				activity.finishWithResult();
			}
		});
	}
}
