/*
 * Reads the device address book through the contacts content provider and turns each contact into
 * a ContactModel with name, phone, email and photo. For each contact row it runs two more queries,
 * for phones and for emails, filtered by that contact's _ID. It also opens the contact's photo
 * stream. Each sub-cursor is closed before moving on. The queries are synchronous and need
 * contacts read permission, so the caller decides which thread waits on them.
 */
package com.pelneria.yida.widgets;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.pelneria.yida.models.ContactModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactsLoader {

    private Context context;

    public ContactsLoader(Context context) {
        this.context = context;
    }

    /**
     * 获取所有联系人数据列表
     */
    public List<ContactModel> loadContacts() {
        /**
         *联系人的ID：Contacts._ID
         *联系人姓名：Contacts.DISPLAY_NAME
         *联系人电话：Phone.NUMBER ，Contacts._ID + "=" + Phone.CONTACT_ID
         *联系人邮箱：Email.DATA ，Contacts._ID + "=" + Email.CONTACT_ID
         */
        List<ContactModel> models = new ArrayList<ContactModel>();
        // A null projection returns all columns. The _ID and DISPLAY_NAME columns are then looked
        // up by name for each row.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        String[] columns = new String[]{"_id", "photo_id",};
        while (cursor.moveToNext()) {
            ContactModel contactModel = new ContactModel();
            // contactId is a numeric string. It is spliced into the sub-query selections and
            // parsed with Long.parseLong for the photo URI.
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            contactModel.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            //得到手机号码
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            //一个联系人可能有多个手机号码
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                Log.i("msghcf", "phoneNumber" + phoneNumber);
                // setPhone is called once per number, so a contact with several numbers passes
                // each of them to the model in cursor order.
                contactModel.setPhone(phoneNumber);
            }
            phones.close();
            //得到联系人的邮箱
            Cursor emails = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
            //一个联系人也可能有多个邮箱
            while (emails.moveToNext()) {
                // Like phones, every email row is handed to setEmail in turn.
                contactModel.setEmail(emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
            }
            emails.close();
            //得到联系人的头像
            Uri uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, Long.parseLong(contactId));
            Uri photoUri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.DATA15);
            Uri myUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
            // openContactPhotoInputStream returns null for contacts that have no photo.
            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.getContentResolver(), myUri);
            contactModel.setPhoto(BitmapFactory.decodeStream(input));
            models.add(contactModel);
        }
        cursor.close();
        return models;
    }
}
