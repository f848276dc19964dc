/*
 * Finishes the user search results screen on any tap, with no rapid-tap guard and no result code
 * set.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SearchUserResultCloseClickListener
        implements View.OnClickListener {
    final SearchUserResultActivity activity;

    SearchUserResultCloseClickListener(SearchUserResultActivity paramSearchUserResultActivity) {
        this.activity = paramSearchUserResultActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
