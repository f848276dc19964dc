package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Stores the current access token after a successful login and then loads taggable friends.
 */
class FacebookLoginCallback
    implements FacebookCallback
{
    final FindFriendSecondFragment owner;

    FacebookLoginCallback(FindFriendSecondFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void onLoginSuccess(LoginResult result)
    {
        Log.i("msghcf", "accessToken");
        // Reads the global current token rather than the one in the result; a null current token
        // throws here.
        owner.pendingToken = AccessToken.getCurrentAccessToken().getToken();
        owner.loadTaggableFriends();
    }

    @Override
    public void onCancel()
    {
        Log.i("msghcf","取消");
    }

    @Override
    public void onError(FacebookException exception)
    {
    }

    /**
     * The raw interface passes Object, so the cast assumes a LoginResult.
     */
    @Override
    public void onSuccess(Object obj)
    {
        onLoginSuccess((LoginResult)obj);
    }
}
