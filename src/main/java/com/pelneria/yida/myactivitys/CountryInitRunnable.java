/*
 * Starts the country picker. When zoneRules already has entries, it dismisses the loading dialog
 * and builds the search box and list at once. Otherwise it registers a CountryEventHandler and
 * asks SMSSDK for the supported countries, whose answer arrives later through
 * CountryEventResultRunnable.
 */
package com.pelneria.yida.myactivitys;

import cn.smssdk.SMSSDK;

class CountryInitRunnable implements Runnable {
    final CountrySelectedActivity activity;

    CountryInitRunnable(CountrySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.zoneRules != null && activity.zoneRules.size() > 0) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            activity.initSearchAndList();
        } else {
            activity.smsHandler = new CountryEventHandler(this);
            SMSSDK.registerEventHandler(activity.smsHandler);
            SMSSDK.getSupportedCountries();
        }
    }
}
