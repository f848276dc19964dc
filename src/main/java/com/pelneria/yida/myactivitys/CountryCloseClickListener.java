/*
 * Click handler that closes CountrySelectedActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CountryCloseClickListener implements View.OnClickListener {
    final CountrySelectedActivity activity;

    CountryCloseClickListener(CountrySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
