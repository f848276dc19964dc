/*
 * On a footer click, starts a load-more only when the list's state is neither 2 nor 4, no load is
 * running and a refresh listener exists. The footer text is changed before onLoadMore is called.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class ListViewClickListener implements View.OnClickListener {
    final MyListView listView;

    ListViewClickListener(MyListView myListView) {
        this.listView = myListView;
    }

    public void onClick(View view) {
        if (this.listView.state != 2 && this.listView.state != 4 && !this.listView.loadingMore && this.listView.refreshListener != null) {
            this.listView.footerTextView.setText("正在加载中");
            this.listView.refreshListener.onLoadMore();
        }
    }
}
