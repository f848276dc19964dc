/*
 * Finishes the camera step and first fills in a default user style if none is stored. If the
 * screen was opened from the shopping flow, it marks the user as no longer a visitor. Otherwise it
 * starts the home activity on its home fragment, carrying any product extras that were set. In
 * both paths a live RegisterLoginActivity instance is finished, and this activity finishes last.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Click listener in the camera screen. Returns to the shopping flow or opens
 * the home screen with the pending product extras, then finishes the activity.
 */
class CameraDoneClickListener implements View.OnClickListener {

    final CameraActivity.MenuClickListener camera;

    CameraDoneClickListener(CameraActivity.MenuClickListener camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(camera.activity.configHelper.getUserStyle())) {
            camera.activity.configHelper.setUserStyle("other_style");
        }
        // The isEmpty check runs first so equals is never called on a null sourceTag.
        if (!TextUtils.isEmpty(camera.activity.sourceTag)
                && camera.activity.sourceTag.equals("shopping")) {
            camera.activity.configHelper.setVisitor("no");
            if (RegisterLoginActivity.instance != null) {
                RegisterLoginActivity.instance.finish();
            }
        } else {
            Intent nxtIntent = new Intent(camera.activity, NewHomeActivity.class);
            nxtIntent.putExtra("fragTag", "HomeFragment");
            if (!TextUtils.isEmpty(camera.activity.productId)) {
                nxtIntent.putExtra("product_id", camera.activity.productId);
            }
            if (!TextUtils.isEmpty(camera.activity.canBuy)) {
                nxtIntent.putExtra("can_buy", camera.activity.canBuy);
            }
            if (!TextUtils.isEmpty(camera.activity.itemId)) {
                nxtIntent.putExtra("id", camera.activity.itemId);
            }
            if (!TextUtils.isEmpty(camera.activity.itemType)) {
                nxtIntent.putExtra("type", camera.activity.itemType);
            }
            // Uses the same "product_id" key as above, so a non-empty productIdSecond overwrites
            // productId; for example, productId "12" and productIdSecond "34" sends "34".
            if (!TextUtils.isEmpty(camera.activity.productIdSecond)) {
                nxtIntent.putExtra("product_id", camera.activity.productIdSecond);
            }
            camera.activity.startActivity(nxtIntent);
            if (RegisterLoginActivity.instance != null) {
                RegisterLoginActivity.instance.finish();
            }
        }
        camera.activity.finish();
    }
}
