/*
 * Records a scroll position on DealPicActivity whenever its recycler reports an item scroll.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.widgets.MyRecyclerView;

class DealPicPositionListener implements MyRecyclerView.OnItemScrollChangeListener {
    final DealPicActivity activity;

    DealPicPositionListener(DealPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemScrolled(View v, int position) {
        int count = activity.styleRecycler.getChildCount();
        // The stored value is the child count plus the reported position. For example, 3 children
        // at position 5 store 8.
        activity.scrollPosition = count + position;
    }
}
