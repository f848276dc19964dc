package com.pelneria.yida.fashionclub;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelneria.yida.myactivitys.WeiBoViewActivity;

/**
 * Reacts only to tab selection; scroll callbacks are left empty.
 */
class PagePositionListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
    final FindFriendSecondFragment owner;
    PagePositionListener(FindFriendSecondFragment fragment){
        super();
        owner = fragment;
    }
    @Override
    public void onPageScrollStateChanged(int i){

    }
    @Override
    public void onPageScrolled(int i, float f, int j){

    }
    @Override
    public void onPageSelected(int position){
        switch(position){
			case 0:
                owner.showContactsTab();
                break;

            case 1:
                owner.showFacebookTab();
                // Facebook friends are reloaded on every visit to this tab.
                owner.loadTaggableFriends();
                break;
            case 2:
                owner.showWeiboTab();
                owner.weiboToken=owner.prefs.getWeibotoken();
        		owner.weiboUid=owner.prefs.getWeibouid();
        		// Compared in seconds, so the stored expiry must be in epoch seconds.
        		long current = System.currentTimeMillis()/1000;
        		// With no stored expiry this stays 0, so any current time counts as expired and
        		// login is reopened.
        		long expirecurrent=0;
        		if(!owner.prefs.getWeibotime().equals("")){
        			// A non-numeric stored expiry throws NumberFormatException here.
        			expirecurrent=Long.parseLong(owner.prefs.getWeibotime());
        		}
        		//如果token为空 有下一步动作
        		if(owner.weiboToken.equals("") && owner.weiboUid.equals("") && !owner.loadingFlag){
        			// Set before launching so the handler's failure path does not open the login
        			// screen again.
        			owner.loadingFlag=true;
        			Intent intent=new Intent(owner.getActivity(),WeiBoViewActivity.class);
        			owner.startActivityForResult(intent, 0x100);
        		     //如果当前时间超过了失效时间
        		}else if(current>=expirecurrent){
        			Intent intent=new Intent(owner.getActivity(),WeiBoViewActivity.class);
        			owner.startActivityForResult(intent, 0x100);
        		}else{
        		     owner.loadWeiboFriends();
        		}
                break;
        }
    }
}
