/*
 * Closes the dialog with its slide-out animation whenever the attached view is clicked.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final CardSelectDialog owner;

    DialogDismissClickListener(CardSelectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismissWithAnimation();
    }
}
