/*
 * On a brand-info tap, records a wardrobe-show event with a fixed label. It then builds an intent
 * for NewOtherBoxActivity that carries the entry's user id and level "2", and hands it to the
 * listener with the tag "attbrand". Nothing happens if either the model or the listener is null.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.content.Intent;

import com.pelneria.yida.adapters.BrandInfoAdapter;
import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;

class NewOtherBoxSelectCallback implements BrandInfoAdapter.BrandInfoItemListener {
    final MyNewScrollView scrollView;

    NewOtherBoxSelectCallback(MyNewScrollView myNewScrollView) {
        this.scrollView = myNewScrollView;
    }

    @Override
    public void onItemClick(int position, String source, AtteBrandInfoModel atteBrandInfoModel) {
        if (atteBrandInfoModel != null && this.scrollView.listener != null) {
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.scrollView.context.getApplicationContext());
            tracker.trackWardrobeShow("广场");
            // This cast requires the scroll view's context to be an Activity; any other context
            // throws ClassCastException.
            Intent intent = new Intent((Activity) this.scrollView.context, NewOtherBoxActivity.class);
            intent.putExtra("userId", atteBrandInfoModel.getUser_id());
            intent.putExtra("level", "2");
            this.scrollView.listener.onStartActivity(intent, "attbrand");
        }
    }
}
