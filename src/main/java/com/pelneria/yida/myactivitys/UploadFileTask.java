/*
 * Background job that uploads the image file at the given path for the activity and reports
 * through an UploadCallback; exceptions thrown while starting the upload are only printed.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ImageFileUtils;

import java.io.File;

class UploadFileTask implements Runnable {
	UploadFileTask(DealPicActivity at, String url) {
		this.activity = at;
		this.path = url;
	}

	@Override
	public void run() {
		try {
			ImageFileUtils.uploadImage(new File(path), path, activity,
					new UploadCallback(this, path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final DealPicActivity activity;
	private final String path;
}
