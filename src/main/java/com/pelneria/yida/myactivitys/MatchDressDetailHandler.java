package com.pelneria.yida.myactivitys;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler of the old MatchDressDetailActivity, held weakly so a late message cannot keep a closed
 * screen alive. The screen sends it nothing yet.
 */
class MatchDressDetailHandler extends Handler {

	WeakReference<MatchDressDetailActivity> activityRef;

	MatchDressDetailHandler(MatchDressDetailActivity activity) {
		activityRef = new WeakReference<MatchDressDetailActivity>(activity);
	}
}
