/*
 * Toggles a user in the shared BaseApplication.cacheMap when their row is tapped, using the user
 * id as key and the name as value. It then redraws the row's check mark with the adapter's
 * setCheckState so the mark matches the map.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.CircleBgWithBoundTextView;

// 关注/取关点击监听（主类同包可见）
class FollowToggleListener implements View.OnClickListener {
    private final String userId;
    private final String userName;
    final AttAndFansAdapter adapter;

    FollowToggleListener(AttAndFansAdapter adapter, String userId, String userName) {
        this.adapter = adapter;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        // Finds the check by the id 100100 that getView gives it. If the tapped view has no such
        // child, the tap changes nothing.
        View view = v.findViewById(100100);
        if (view != null && view instanceof CircleBgWithBoundTextView) {
            CircleBgWithBoundTextView checkView = (CircleBgWithBoundTextView) view;
            if (BaseApplication.cacheMap.containsKey(userId)) {
                BaseApplication.cacheMap.remove(userId);
                adapter.setCheckState(false, checkView);
            } else {
                BaseApplication.cacheMap.put(userId, userName);
                adapter.setCheckState(true, checkView);
            }
        }
    }
}
