/*
 * Loads the contacts through the given ContactsLoader on the calling thread, stores them on the
 * activity, then notifies its handler. Exceptions from the loader are not caught.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.ContactsLoader;

class LoadFriendsTask2 implements Runnable {

    final FriendClubForPhoneActivity activity;
    private final ContactsLoader loader;

    LoadFriendsTask2(FriendClubForPhoneActivity activity, ContactsLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public void run() {
        activity.contacts = this.loader.loadContacts();
        activity.handler.sendEmptyMessage(1001044);
    }
}
