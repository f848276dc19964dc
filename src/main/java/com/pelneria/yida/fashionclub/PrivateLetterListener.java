/*
 * Handles taps on private-letter list rows. Tapping a message opens NewPrivateLetterActivity for
 * that row's user, and tapping the avatar opens the user's home page through the fragment.
 */
package com.pelneria.yida.fashionclub;

import android.content.Intent;

import com.pelneria.yida.adapters.PrivateLetterAdapter3;
import com.pelneria.yida.fragments.PrivateLetterFragment;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.myactivitys.NewPrivateLetterActivity;

public class PrivateLetterListener implements PrivateLetterAdapter3.OnMessageActionListener
{
    final PrivateLetterFragment fragment;

    public PrivateLetterListener(PrivateLetterFragment messagecenterfragment)
    {
        fragment = messagecenterfragment;
    }

    @Override
    public void onMessageClick(int i, UserMessageModel usermessagemodel)
    {
        // A null row model is ignored here, as it is in onAvatarClick.
        if(usermessagemodel != null)
        {
            Intent intent = new Intent(fragment.getActivity(), NewPrivateLetterActivity.class);
            // The user's id travels under the key "trimid"; level, name, icon and URL each use
            // their own key.
            intent.putExtra("trimid", usermessagemodel.getUser_id());
            intent.putExtra("userlevel", usermessagemodel.getUser_level());
            intent.putExtra("username", usermessagemodel.getUser_name());
            intent.putExtra("usericon", usermessagemodel.getUser_icon());
            intent.putExtra("userurl", usermessagemodel.getUser_url());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onAvatarClick(int i, UserMessageModel usermessagemodel)
    {
        // Delegates to the fragment's static helper, passing the fragment so the helper can start
        // the next screen from it.
        if(usermessagemodel != null)
            PrivateLetterFragment.openUserHome(fragment, usermessagemodel);
    }
}
