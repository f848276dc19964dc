/*
 * Forwards a tap on an ad page to the owning ImageAdPagerAdapter's OnAdClickListener, passing the
 * item id and image of the AdvModel bound with this listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.AdvModel;

class AdClickListener implements View.OnClickListener {
    private final AdvModel model;
	final ImageAdPagerAdapter owner;

	AdClickListener(ImageAdPagerAdapter imageAdPagerAdapter, AdvModel advModel) {
        owner = imageAdPagerAdapter;
        model = advModel;
    }

    @Override
    public void onClick(View v) {

        // The listener is read from the adapter at tap time, so one set after binding still
        // receives taps.
        if (owner.onAdClickListener != null) {
			String item_id = model.getItem_id();
			String img = model.getImage();
			owner.onAdClickListener.onAdClick(item_id,img);
		}
    }
}
