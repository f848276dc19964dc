package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.myactivitys.WeiBoViewActivity;

/**
 * Forces a fresh Weibo login by wiping the stored uid and token before opening the login screen.
 */
class WeiboLoginClickListener
    implements android.view.View.OnClickListener
{
    final FindFriendSecondFragment owner;
    WeiboLoginClickListener(FindFriendSecondFragment fragment)
    {
        super();
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        owner.prefs.setWeibouid("");
       	owner.prefs.setWeibotoken("");
    	Intent intent=new Intent(owner.getActivity(),WeiBoViewActivity.class);
		// Request code 0x100 is the same one the tab and handler use, so one result path handles
		// every login.
		owner.startActivityForResult(intent, 0x100);
    }
}
