package com.pelneria.yida.fashionclub;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.EmptyModel;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Fetches up to 200 bilateral Weibo friends with the stored token and uid, then reports through
 * the handler.
 */
class WeiboFriendsTask
    implements Runnable
{
    final FindFriendSecondFragment owner;
    WeiboFriendsTask(FindFriendSecondFragment fragment){
        super();
        owner = fragment;
    }

    @Override
    public void run()
    {
       owner.weiboToken=owner.prefs.getWeibotoken();
	   owner.weiboUid=owner.prefs.getWeibouid();
	   // Token and uid are concatenated unencoded into the query.
	   String url = "https://api.weibo.com/2/friendships/friends/bilateral.json?source=WEIBO_APP_KEY&" +
				"access_token=" + owner.weiboToken +
				"&uid=" + owner.weiboUid  +
				"&count=200";
	   HttpGet httpGet = new HttpGet(url);
       try {
          	HttpResponse response  = new DefaultHttpClient().execute(httpGet);
          	// Any status other than 200 is treated as failure and clears the stored login through
          	// 1001013.
          	if (response.getStatusLine().getStatusCode() == 200) {
				// The raw body is kept in searchKey; the handler later parses its "users" field.
				owner.searchKey = EntityUtils.toString(response.getEntity());
				owner.userModel = JSON.parseObject(owner.searchKey, EmptyModel.class);
                owner.handler.sendEmptyMessage(1001058);
			}else{
				owner.handler.sendEmptyMessage(1001013);
			}
          	} catch (ClientProtocolException e) {
          		e.printStackTrace();
		    } catch (IOException e) {
	           	e.printStackTrace();
	        }  catch(Exception e){
          		e.printStackTrace();
		    }finally{
	         // Clears contactsLoading whatever the outcome, including on exceptions.
	         owner.contactsLoading=false;	 
		    }
              return;
       }
}
