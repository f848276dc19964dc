/*
 * Click handler that, unless ViewHelper.isRapidTap400() reports true, calls the host fragment's
 * initRongChat with the host's current activity.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ActivityClickListener implements View.OnClickListener {

	final FashionClubFragment host;

	ActivityClickListener(FashionClubFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		if (!ViewHelper.isRapidTap400()) {
			host.initRongChat(host.getActivity());
		}
	}

}
