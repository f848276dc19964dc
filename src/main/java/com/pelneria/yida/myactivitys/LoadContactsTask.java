/*
 * Worker that collects the phone numbers of the activity's contacts and strips formatting
 * characters from them. It uploads them as one comma-separated phone field and stores the reply's
 * status in lastText. friendsLoading is cleared when it finishes.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.ContactModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class LoadContactsTask implements Runnable {

    final FriendClubForPhoneActivity activity;

    LoadContactsTask(FriendClubForPhoneActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap param = new HashMap();
            JSONObject body = new JSONObject();
            StringBuffer phones = new StringBuffer();

            // A null contacts list throws here; the exception is caught and nothing is uploaded.
            for(int i = 0; i < activity.contacts.size(); ++i) {
                String phone = ((ContactModel)activity.contacts.get(i)).getPhone();
                if(!TextUtils.isEmpty(phone)) {
                    // The steps below remove dashes, parentheses, spaces, plus signs and hashes,
                    // so +86 138-0000-0000 becomes 8613800000000.
                    if(phone.contains("-")) {
                        phone = phone.replace("-", "");
                    }

                    if(phone.contains("(")) {
                        phone = phone.replace("(", "");
                    }

                    if(phone.contains(")")) {
                        phone = phone.replace(")", "");
                    }

                    if(phone.contains(" ")) {
                        phone = phone.replace(" ", "");
                    }

                    if(phone.contains("+")) {
                        phone = phone.replace("+", "");
                    }

                    if(phone.contains("#")) {
                        phone = phone.replace("#", "");
                    }

                    // Numbers of 14 or more characters after stripping are dropped. Each kept
                    // number is followed by a comma, so the field ends with one, e.g.
                    // 8613800000000, (13 characters, kept).
                    if(phone.length() < 14) {
                        phones.append(phone + ",");
                    }
                }
            }

            // With no usable numbers the phone field is an empty string, but the upload still
            // happens.
            body.put("phone", phones.toString());
            String json = body.toString();
            String response = ApiClient.uploadPhoneNumber(activity, param, json, pageParam);
            if(!TextUtils.isEmpty(response)) {
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                // The status is stored without being checked, and nothing is posted to the handler
                // here.
                activity.lastText = result.getString("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.friendsLoading = false;
        }
    }
}
