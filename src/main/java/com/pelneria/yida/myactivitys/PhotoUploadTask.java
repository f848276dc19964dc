package com.pelneria.yida.myactivitys;

import com.pelneria.yida.callback.ProgressCallback;
import com.pelneria.yida.util.ImageFileUtils;

import java.io.File;

/**
 * Uploads the photo of the tag screen; the loading dialog closes when the upload ends either way.
 */
class PhotoUploadTask implements Runnable {
	final AddTagActivity activity;

	PhotoUploadTask(AddTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ImageFileUtils.uploadImage(new File(activity.imageUrl), activity.imageUrl, activity,
					new ProgressCallback() {
						@Override
						public void onProgress(int current, int total) {
						}

						@Override
						public void onComplete(String result) {
							// Success and error both only close the dialog; the upload result is
							// not read.
							closeDialog();
						}

						@Override
						public void onError(String errorMsg, Exception exp) {
							closeDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			closeDialog();
		}
	}

	private void closeDialog() {
		// Dismissing is posted to the UI thread, so closeDialog works from whatever thread the
		// callbacks use.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog.dismiss();
			}
		});
	}
}
