/*
 * Opens a share dialog on a long press of a picture page by calling toNewShareDialog on the
 * adapter's context.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.myactivitys.FashionClubVoteActivity;

class ShareLongClickListener implements View.OnLongClickListener {

    final FashionClubPicPagerAdapter owner;

    ShareLongClickListener(FashionClubPicPagerAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        // A context that is not a FashionClubVoteActivity throws here, and the exception is caught
        // and printed.
        try {
            ((FashionClubVoteActivity) owner.context).toNewShareDialog(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so the tap listener does not also finish the
        // screen.
        return true;
    }

}
