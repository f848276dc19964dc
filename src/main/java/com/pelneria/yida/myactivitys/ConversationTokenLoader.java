package com.pelneria.yida.myactivitys;

/**
 * Rong token job of ConversationActivity (see ChatTokenLoader).
 */
class ConversationTokenLoader extends ChatTokenLoader<ConversationActivity> {
    ConversationTokenLoader(ConversationActivity activity, String token) {
        super(activity, token);
    }

    @Override
    void setConnecting(boolean connecting) {
        // True while the token is being fetched.
        activity.connecting = connecting;
    }

    @Override
    void connectStoredToken() {
        // Without userPrefs the stored token cannot be read, so nothing connects.
        if (activity.userPrefs != null) {
            activity.connectRong(activity.userPrefs.getRongyunToken());
        }
    }
}
