/*
 * Toggles one label on a CardLayout: each click flips layout.hasMatch and sets the label's
 * background and the model's Dapei value to match.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;

class DapeiClickListener implements View.OnClickListener {
    final CardLayout layout;
    private final TextView labelView;

    DapeiClickListener(CardLayout layout, TextView labelView) {
        this.layout = layout;
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        // The branch follows hasMatch, not the model, so code that changes the Dapei value
        // elsewhere must keep this flag in step.
        if (!layout.hasMatch) {
            labelView.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
            layout.model.setDapei("搭配");
            layout.hasMatch = true;
        } else {
            labelView.setBackgroundColor(layout.getResources().getColor(R.color.translation));
            layout.model.setDapei("");
            layout.hasMatch = false;
        }
    }
}
