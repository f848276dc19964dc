/*
 * Click listener that closes the album activity it was built with by calling its finish method.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class AlbumFinishListener implements View.OnClickListener {
	final FashClubAlbumActivity activity;

	AlbumFinishListener(FashClubAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
