/*
 * Page-click callback for the age picker on the registration info screen. The tapped string
 * becomes both the adapter's highlighted keyword and the activity's age, and then the list
 * redraws.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.PageRecyclerAdapter;

class AgeSelectCallback implements PageRecyclerAdapter.OnPageClickListener {
    final RegistNewInfoActivity activity;

    AgeSelectCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onPageClick(PageRecyclerAdapter.PageViewHolder pageViewHolder, String str) {
        this.activity.ageAdapter.setKeyword(str);
        this.activity.age = str;
        this.activity.ageAdapter.notifyDataSetChanged();
    }
}
