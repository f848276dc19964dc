/*
 * A long press on a comment text view shows the activity's hint popup with that view's text, at
 * the position returned by ViewHelper.measureViewBounds.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class CommentLongClickListener implements View.OnLongClickListener {
    final FashClubCmmtActivity activity;

    CommentLongClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (view != null) {
            int[] coords = ViewHelper.measureViewBounds(view);
            int x = 0;
            int y = 0;
            // The position stays at 0,0 unless the array has more than two entries. The first
            // element is x and the second is y, and they are passed to showHintPopup in y, x
            // order.
            if (coords != null && coords.length > 2) {
                x = coords[0];
                y = coords[1];
            }
            if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    activity.showHintPopup(text, y, x);
                }
            }
        }
        // Always returns true, which consumes the long press so Android does not also fire a
        // click.
        return true;
    }
}
