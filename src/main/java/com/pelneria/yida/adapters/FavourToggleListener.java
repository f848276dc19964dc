/*
 * Toggles an entry in the shared BaseApplication.cacheMap when a row is clicked. An absent
 * favourKey is added with favourValue and a present one is removed, then
 * AttAndFansAdapter2.updateCheckState redraws the check view to match. Whether the key is in the
 * map, not the view, decides which way the toggle goes.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.CircleBgWithBoundTextView;

/**
 * "喜欢"检查状态的切换点击监听器
 */
class FavourToggleListener implements View.OnClickListener {
    final AttAndFansAdapter2 owner;
    private final String favourKey;
    private final String favourValue;

    FavourToggleListener(AttAndFansAdapter2 owner, String favourKey, String favourValue) {
        this.owner = owner;
        this.favourKey = favourKey;
        this.favourValue = favourValue;
    }

    @Override
    public void onClick(View v) {
        // The check view is looked up by the id 100100 inside the clicked view; if it is missing
        // or is not a CircleBgWithBoundTextView, neither the map nor the view changes.
        View v_check = v.findViewById(100100);
        if (v_check != null && (v_check instanceof CircleBgWithBoundTextView)) {
            CircleBgWithBoundTextView v_check_text = (CircleBgWithBoundTextView) v_check;
            if (BaseApplication.cacheMap.containsKey(this.favourKey)) {
                BaseApplication.cacheMap.remove(this.favourKey);
                owner.updateCheckState(false, v_check_text);
            } else {
                BaseApplication.cacheMap.put(this.favourKey, this.favourValue);
                owner.updateCheckState(true, v_check_text);
            }
        }
    }
}
