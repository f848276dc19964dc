package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * A listener that closes the page when clicked.
 */
class ShowBigPicClickListener implements View.OnClickListener {

    /**
     * Clicking any view this is attached to closes the whole page, not just the picture.
     */
    final ShowBigPicActivity activity;

    ShowBigPicClickListener(ShowBigPicActivity activity) {

        this.activity = activity;
    }

    /**
     * Which view was clicked is ignored.
     */
    @Override
    public void onClick(View v) {

        activity.closePage();
    }

}
