/*
 * Row listener for the discussion member list. A row tap opens the activity's apply dialog for
 * that row's user id, skipping null rows and empty ids. Follow clicks do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.models.AttAndFansModel;

class MemberItemClickListener implements AttAndFansAdapter2.OnItemActionListener {
    final FriendClubForMemberActivity activity;

    MemberItemClickListener(FriendClubForMemberActivity friendclubformemberactivity) {
        activity = friendclubformemberactivity;
    }

    public void onItemClick(int i, AttAndFansModel attandfansmodel) {
        if (attandfansmodel != null) {
            String userId = attandfansmodel.getUser_id();
            if (!TextUtils.isEmpty(userId)) {
                // The id is passed on to ApplyDialogListener as its target, so an agree or reject
                // decision applies to this row's user.
                activity.showApplyDialog(userId);
            }
        }
    }

    public void onFollowClick(int i, AttAndFansModel attandfansmodel) {
    }
}
