package com.pelneria.yida.fashionclub;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * Token changes are ignored; the tracker only exists for the owner to hold.
 */
class TokenTracker extends AccessTokenTracker
{
    final FindFriendSecondFragment owner;

    TokenTracker(FindFriendSecondFragment fragment)
    {
        super();
        owner = fragment;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken accesstoken, AccessToken accesstoken1)
    {
    }
}
