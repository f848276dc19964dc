/*
 * Turns a tap in the grouped country list into a country code that is returned through
 * returnCountryId.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import cn.smssdk.gui.GroupListView;

class CountryItemClickListener implements GroupListView.OnItemClickListener {
    final CountrySelectedActivity activity;

    CountryItemClickListener(CountrySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(GroupListView parent, View v, int groupPosition, int childPosition) {
        // A negative childPosition is skipped, and so is any country whose element 1 is not a key
        // of zoneRules. Element 2 of the country entry is the code that gets returned.
        if (childPosition >= 0) {
            String[] country = activity.countryList.getCountry(groupPosition, childPosition);
            if (activity.zoneRules != null && activity.zoneRules.containsKey(country[1])) {
                String code = country[2];
                activity.returnCountryId(code);
            }
        }
    }
}
