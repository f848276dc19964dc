/*
 * Searches brand tags of a given kind for a keyword. Both values are Base64-encoded into a
 * key/value string, which is also parsed back into the params map, and the request is sent with
 * both. Any non-empty reply goes to parseBrandTags. The activity's loading flag is held true for
 * the whole request and cleared in finally, even after an exception, which is only printed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.Base64Codec;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that searches for a tag with given input text.
 */
class TagSearchTask implements Runnable {

    private final String kind;

    private final String keyword;
    final TagSelectActivity activity;

    TagSearchTask(TagSelectActivity activity, String kind, String text) {

        this.activity = activity;
        this.kind = kind;
        keyword = text;
    }

    @Override
    public void run() {

        try {
            activity.loading = true;

            // Encoding is done with Base64Codec before the values enter the string, so keywords
            // with arbitrary characters reach the server unchanged.
            String jsonNumstr = JsonParser.encodeKeyValueEntry("", "kind",
                    Base64Codec.encodeString(kind));
            jsonNumstr = JsonParser.encodeKeyValueEntry(jsonNumstr, "str",
                    Base64Codec.encodeString(keyword));
            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(JsonParser.parseKeyValueMap(jsonNumstr));
            String json3 = null;
            json3 = ApiClient.fetchPollyBrandList(activity, params, jsonNumstr);
            if (!TextUtils.isEmpty(json3)) {
                activity.parseBrandTags(json3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared on every path, so a failed search does not leave the activity refusing later
            // clicks.
            activity.loading = false;
        }

    }
}
