/*
 * Handles the dialog's confirm button: it sends the panel's current model to the select listener,
 * if one is set, and then slides the dialog out.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final CardSelectDialog owner;

    DialogConfirmClickListener(CardSelectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            // The model is read before the slide-out starts, while the panel still holds the
            // user's choice.
            owner.selectListener.onCardSelected(owner.cardLayout.getNacm());
        }
        owner.dismissWithAnimation();
    }
}
