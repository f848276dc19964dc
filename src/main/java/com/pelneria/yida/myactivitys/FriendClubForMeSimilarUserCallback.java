/*
 * Similar-user adapter listener that forwards every argument unchanged to the activity's
 * handleItemAction. It filters nothing, so all behavior for these row actions lives in the
 * activity method.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.models.SimilarUserModel;

class FriendClubForMeSimilarUserCallback implements SimilarUserAdapter.OnItemActionListener {
    final FriendClubForMeNewActivity activity;

    FriendClubForMeSimilarUserCallback(FriendClubForMeNewActivity activity) {
        this.activity = activity;
    }

    public void onItemAction(View view, int action, SimilarUserModel user, String firstName, String companyName, int code, String jobTitle) {
        activity.handleItemAction(view, action, user, firstName, companyName, code, jobTitle);
    }
}
