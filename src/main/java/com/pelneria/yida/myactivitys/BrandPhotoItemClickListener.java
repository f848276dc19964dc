/*
 * Forwards a tap on a grid image to the activity's startEnlargeAnimation, passing the image's url,
 * model, view and id.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.ClickableImageAdapter;
import com.pelneria.yida.models.OtherImageModel;

class BrandPhotoItemClickListener implements ClickableImageAdapter.OnItemClickListener {
    final PhotoGraphForBrandActivity activity;

    BrandPhotoItemClickListener(PhotoGraphForBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String url, OtherImageModel oim, View view, int vid) {
        // Taps without a model or a view are dropped, so startEnlargeAnimation always receives
        // both non-null; position is not used.
        if (oim != null && view != null) {
            activity.startEnlargeAnimation(url, oim, view, vid);
        }
    }
}
