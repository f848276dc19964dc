package com.pelneria.yida.e;

import android.content.Intent;
import android.view.MotionEvent;

/**
 * Fragment 与宿主 Activity 之间的回调
 */
public interface FragmentCallback {
    void onFragmentAction(String actionId, boolean skip, int checkIndex);

    void onFragmentResult(String fTag, Intent returnIntent);

    void onFragmentTouch(MotionEvent mvEvent);
}
