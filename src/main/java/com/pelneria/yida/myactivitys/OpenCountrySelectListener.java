/*
 * Click listener that opens CountrySelectedActivity for a result. Request code 220 is the code
 * LoginActivity receives back when that screen returns.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.view.View;

class OpenCountrySelectListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenCountrySelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, CountrySelectedActivity.class);
        activity.startActivityForResult(intent, 220);
    }
}
