/*
 * Loads the current user's comment messages from the fragment's message store and delivers them to
 * the fragment's handler under code 1001061.
 */
package com.pelneria.yida.fashionclub;

import android.os.Message;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.fragments.PrivateLetterFragment;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ChatPreferences;

import java.util.List;

public class MessageRefreshTask implements Runnable
{
    final PrivateLetterFragment fragment;

    public MessageRefreshTask(PrivateLetterFragment messagecenterfragment)
    {
        fragment = messagecenterfragment;
    }

    @Override
    public void run()
    {
        try
        {
            // Shares the lazily created preferences object with the attachment and conversation
            // loaders; whichever task runs first creates it.
            if(fragment.chatPreferences == null)
            {
                fragment.chatPreferences = new ChatPreferences(BaseApplication.getAppContext());
            }
            String userId = fragment.chatPreferences.getUsrid();
            List<UserMessageModel> list = fragment.messageDb.loadComments(userId);
            // Only a non-null list reaches the handler, carried in message.obj; a null list or an
            // exception leaves the handler without any message.
            if(list != null)
            {
                Message message = Message.obtain();
                message.obj = list;
                message.what = 1001061;
                fragment.handler.sendMessage(message);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
