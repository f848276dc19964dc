package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.models.WeiBoUserModel;
import com.pelneria.yida.myactivitys.WeiBoViewActivity;

/**
 * Runs on the thread whose Looper was current when this handler was built, so background tasks
 * post message codes here instead of touching views directly.
 */
class UiHandler extends Handler
{
    final FindFriendSecondFragment owner;

    UiHandler(FindFriendSecondFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Each code is sent by one task: 1001013 Weibo request failed, 1001012 friends loaded,
        // 1001044 contacts read, 1001054 unfollow succeeded, 1001058 Weibo friends fetched.
        switch (message.what)
        {
            case 1001013:
            owner.weiboEmptyIcon.setVisibility(View.VISIBLE);
            owner.weiboListView.setVisibility(View.INVISIBLE);
            // Clearing the stored uid and token makes later tab selections treat the user as
            // logged out.
            owner.prefs.setWeibouid("");
            owner.prefs.setWeibotoken("");
            // loadingFlag is set when the Weibo login screen has already been opened from the tab,
            // so it is not launched a second time here.
            boolean hasToken = owner.loadingFlag;
            if (!hasToken) {
    			Intent intent = new Intent(owner.getActivity(), WeiBoViewActivity.class);
    			owner.startActivityForResult(intent, 0x100);
            }
            break;
            case 1001012:
            owner.adapter.setFriends(owner.friendsList);
            owner.adapter.notifyDataSetChanged();
            break;
            case 1001044:
            // A null list means the contacts could not be read, so the empty icon replaces the
            // list.
            if (owner.contacts == null)
            {
                owner.friendsListView.setVisibility(View.INVISIBLE);
                owner.noDataIcon.setVisibility(View.VISIBLE);
                return;
            } else
            {
                owner.adapter.setContacts(owner.contacts);
                // Contacts go to the adapter first, then the follow-up load starts; returning
                // skips the break.
                owner.loadContacts();
                return;
            }
            case 1001054:
            owner.adapter.notifyDataSetChanged();
            break;
            case 1001058:
            // An empty searchKey means no response body was stored, so the login prompts are shown
            // instead of the list.
            if(!owner.searchKey.equals("")){
                JSONObject searchJson= JSON.parseObject(owner.searchKey);
                // searchKey is reused: it first holds the whole response, then only its "users"
                // array text.
                owner.searchKey= searchJson.getString("users");
                owner.weiboUsers=JSON.parseArray(owner.searchKey, WeiBoUserModel.class);
                owner.weiboAdapter.setUsers(owner.weiboUsers);
                owner.weiboAdapter.notifyDataSetChanged();
                owner.weiboEmptyIcon.setVisibility(View.INVISIBLE);
        		owner.weiboEmptyText.setVisibility(View.INVISIBLE);
        		owner.weiboLoginText.setVisibility(View.INVISIBLE);
                owner.weiboListView.setVisibility(View.VISIBLE);
            }else{
                owner.weiboEmptyIcon.setVisibility(View.VISIBLE);
        		owner.weiboEmptyText.setVisibility(View.VISIBLE);
        		owner.weiboLoginText.setVisibility(View.VISIBLE);
                owner.weiboListView.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }
}
