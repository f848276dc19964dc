/*
 * Runnable that asks CountrySelectedActivity to show its list, on whatever thread it is posted to.
 */
package com.pelneria.yida.myactivitys;

class CountryLoadRunnable implements Runnable {
    final CountrySelectedActivity activity;

    CountryLoadRunnable(CountrySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showList();
    }
}
