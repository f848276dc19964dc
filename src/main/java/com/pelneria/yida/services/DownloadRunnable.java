/*
 * Lets downloadFile run on a separate thread, fetching from the URL held in
 * Constants.downUpdateUrlKey; the service starts one per start command.
 */
package com.pelneria.yida.services;

import com.pelneria.yida.config.Constants;

class DownloadRunnable implements Runnable {
	final AppVersionUpdateService service;

	DownloadRunnable(AppVersionUpdateService appVersionUpdateService) {
		this.service = appVersionUpdateService;
	}

	@Override
	public void run() {
		service.downloadFile(Constants.downUpdateUrlKey);
	}
}
