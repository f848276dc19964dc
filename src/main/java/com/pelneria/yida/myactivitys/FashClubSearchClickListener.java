/*
 * Click handler that restarts the search by calling loadResults(true, true) on
 * FashClubSearchActivity. The pull-to-refresh listener calls the same method with (true, false).
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Starts a new search when clicked.
 */
class FashClubSearchClickListener implements View.OnClickListener {
    final FashClubSearchActivity activity;

    FashClubSearchClickListener(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadResults(true, true);
    }
}
