/*
 * Forwards a tap on a page tile to the PageRecyclerAdapter, which calls its listener with the
 * tile's holder and title.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class PageItemClickListener implements View.OnClickListener {
    
    final PageRecyclerAdapter adapter;
    private final PageRecyclerAdapter.PageViewHolder holder;
    private final String title;

    PageItemClickListener(PageRecyclerAdapter adapter, PageRecyclerAdapter.PageViewHolder holder,
            String title) {
        this.adapter = adapter;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the adapter so the null check on the listener happens at tap time.
        adapter.notifyPageClick(holder, title);
    }
    
}
