/*
 * Click handler that calls activity.openCreateMatch with pollyFile as it is at click time, not
 * when the listener was created.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SpecClickListener implements View.OnClickListener {
    final NewNewMatchDressDetailActivity activity;

    SpecClickListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openCreateMatch(activity.pollyFile);
    }
}
