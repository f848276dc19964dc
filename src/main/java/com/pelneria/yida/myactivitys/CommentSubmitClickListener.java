/*
 * Click handler that calls the activity's openVote with fromPosition, read when the click happens
 * rather than when the listener was built.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final FashClubCmmtActivity activity;

    CommentSubmitClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openVote(activity.fromPosition);
    }
}
