package com.pelneria.yida.fashionclub;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.WeiBoUserModel;

/**
 * Shows the loading dialog for the tapped Weibo user.
 */
class UserItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FindFriendSecondFragment owner;

    UserItemClickListener(FindFriendSecondFragment fragment)
    {
        super();
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The position indexes weiboUsers directly, so the list must match what the adapter shows.
        WeiBoUserModel model= owner.weiboUsers.get(i);
        String userName=model.getScreen_name();
        owner.weiboLoadingDialog.setUserName(userName);
        // Type 0 is passed with the user's screen name.
        owner.weiboLoadingDialog.setShareType(0);
        owner.weiboLoadingDialog.show();
    }
}
