package com.pelneria.yida.fashionclub;

import com.pelneria.yida.widgets.ContactsLoader;

/**
 * Reads contacts off the UI thread and posts 1001044; the handler treats a null result as no
 * contacts.
 */
class ContactsLoadTask
    implements Runnable
{
    final FindFriendSecondFragment owner;
    private final ContactsLoader loader;

    ContactsLoadTask(FindFriendSecondFragment fragment, ContactsLoader contactsloader)
    {
        super();
        owner = fragment;
        loader = contactsloader;
    }

    @Override
    public void run()
    {
        owner.contacts= loader.loadContacts();
        owner.handler.sendEmptyMessage(1001044);
    }
}
