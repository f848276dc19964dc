/*
 * Click handler that closes the comment screen by finishing its activity, with no confirmation.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final FashClubCmmtActivity activity;

    CloseClickListener2(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
