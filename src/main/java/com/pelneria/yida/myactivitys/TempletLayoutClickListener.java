/*
 * Passes a tapped template layout's type to CreateMatchActivity.
 */
package com.pelneria.yida.myactivitys;

import com.galmera.siglematchcontrolview.templetview.TempletLayout;

class TempletLayoutClickListener implements TempletLayout.TempletLayoutListener {
    final CreateMatchActivity activity;

    TempletLayoutClickListener(CreateMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickTempletLayout(int layoutType) {
        // The layout type is stored as currentTempletId before openMaterialForCurrent is called,
        // so that call sees the new value.
        activity.currentTempletId = layoutType;
        activity.openMaterialForCurrent();
    }

}
