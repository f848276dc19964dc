/*
 * Clears the comment box and the pending reply target together, and does nothing at all if the
 * input view is not yet bound.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final FashClubCmmtActivity activity;

    ClearInputClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.commentInput != null) {
            activity.clearReplyTarget();
            activity.commentInput.setText("");
        }
    }
}
