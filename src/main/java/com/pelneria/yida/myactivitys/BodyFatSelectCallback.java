/*
 * Page-click callback for the body-fat picker. The tapped string becomes both the adapter's
 * highlighted keyword and the activity's bodyFat, and then the adapter redraws.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.PageRecyclerAdapter;

class BodyFatSelectCallback implements PageRecyclerAdapter.OnPageClickListener {
    final RegistNewInfoActivity activity;

    BodyFatSelectCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onPageClick(PageRecyclerAdapter.PageViewHolder pageViewHolder, String str) {
        this.activity.bodyAdapter.setKeyword(str);
        this.activity.bodyFat = str;
        this.activity.bodyAdapter.notifyDataSetChanged();
    }
}
