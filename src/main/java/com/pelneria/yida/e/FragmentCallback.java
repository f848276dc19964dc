package com.pelneria.yida.e;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.pelneria.yida.callback.EventCallback;

/**
 * Fragment 与宿主 Activity 之间的回调: the older names of callback.EventCallback, which the
 * fragments of fashionclub call on the same hosts.
 */
public interface FragmentCallback extends EventCallback {
    void onFragmentAction(String actionId, boolean skip, int checkIndex);

    void onFragmentResult(String fTag, Intent returnIntent);

    void onFragmentTouch(MotionEvent mvEvent);

    /**
     * Each new name defaults to its older one, so a host implementing only the older names serves
     * both.
     */
    default void onStatusChanged(String status, boolean isActive, int index) {
        onFragmentAction(status, isActive, index);
    }

    default void onIntentReceived(String action, Intent data) {
        onFragmentResult(action, data);
    }

    default void onTouch(MotionEvent event) {
        onFragmentTouch(event);
    }

    /**
     * Has no older counterpart, so by default the result is ignored.
     */
    default void onActionResult(int code, String message, Bundle extra) {
    }
}
