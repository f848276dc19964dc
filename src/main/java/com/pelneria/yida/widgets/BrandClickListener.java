/*
 * Toggles one label on a CardLayout: each click flips layout.hasBrand and sets the label's
 * background and the model's Pinpai value to match.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;

class BrandClickListener implements View.OnClickListener {
    final CardLayout layout;
    private final TextView labelView;

    BrandClickListener(CardLayout layout, TextView labelView) {
        this.layout = layout;
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        // The branch follows hasBrand, not the model, so code that changes the Pinpai value
        // elsewhere must keep this flag in step.
        if (!layout.hasBrand) {
            labelView.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
            layout.model.setPinpai("品牌");
            layout.hasBrand = true;
        } else {
            labelView.setBackgroundColor(layout.getResources().getColor(R.color.translation));
            layout.model.setPinpai("");
            layout.hasBrand = false;
        }
    }
}
