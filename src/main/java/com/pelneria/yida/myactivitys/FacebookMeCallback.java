/*
 * Callback for a Facebook Graph request that logs the response and, when the response carries a
 * JSON body, passes that body's text to the activity's loginWithCode.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookMeCallback implements GraphRequest.Callback {
    final LoginActivity activity;

    FacebookMeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        Log.i("msghcf", response.toString());
        try {
            JSONObject jsonObject = response.getJSONObject();
            response.getError();
            // A response without a JSON body starts no login, and exceptions are only printed.
            if (jsonObject != null) {
                Log.i("msghcf", jsonObject.toString());
                this.activity.loginWithCode(jsonObject.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
