/*
 * Refresh listener for the discussion member list. While a load runs, a refresh just closes the
 * indicator. Otherwise it reloads members when options already holds member ids, or refetches the
 * discussion with "加载失败", which reloads once the ids arrive. Load-more is closed at once, so this
 * list never pages.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class MemberListListener implements MyListView.OnRefreshListener {
    final FriendClubForMemberActivity activity;

    MemberListListener(FriendClubForMemberActivity friendclubformemberactivity) {
        activity = friendclubformemberactivity;
    }

    public void onRefresh() {
        if (!activity.loading) {
            if (activity.options != null && activity.options.size() > 0) {
                activity.loadMembers(true);
            } else {
                activity.fetchDiscussion("加载失败");
            }
        } else {
            activity.memberList.finishRefresh();
        }
    }

    public void onScrollStateChange(AbsListView abslistview, int i) {
    }

    public void onScrolling(AbsListView abslistview, int i, int j, int k) {
    }

    public void onLoadMore() {
        activity.memberList.onLoadComplete();
    }
}
