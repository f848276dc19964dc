/*
 * Pass-through item-action listener that calls the activity's handleItemAction with exactly the
 * view, action, user, names, code and job title it receives, and does no checks of its own.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.models.SimilarUserModel;

class FriendClubForMeSimilarUserRelay implements SimilarUserAdapter.OnItemActionListener {
    final FriendClubForMeNewActivity activity;

    FriendClubForMeSimilarUserRelay(FriendClubForMeNewActivity activity) {
        this.activity = activity;
    }

    public void onItemAction(View view, int action, SimilarUserModel user, String firstName, String companyName, int code, String jobTitle) {
        activity.handleItemAction(view, action, user, firstName, companyName, code, jobTitle);
    }
}
