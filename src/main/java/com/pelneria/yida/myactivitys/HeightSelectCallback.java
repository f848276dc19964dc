/*
 * Page-click callback for the height picker. The tapped string becomes both the adapter's
 * highlighted keyword and the activity's bodyHeight, and then the adapter redraws.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.PageRecyclerAdapter;

class HeightSelectCallback implements PageRecyclerAdapter.OnPageClickListener {
    final RegistNewInfoActivity activity;

    HeightSelectCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onPageClick(PageRecyclerAdapter.PageViewHolder pageViewHolder, String str) {
        this.activity.heightAdapter.setKeyword(str);
        this.activity.bodyHeight = str;
        this.activity.heightAdapter.notifyDataSetChanged();
    }
}
