package com.pelneria.yida.myactivitys;

/**
 * Rong token job of ConversationForDisActivity (see ChatTokenLoader).
 */
class ConversationForDisTokenLoader extends ChatTokenLoader<ConversationForDisActivity> {
    ConversationForDisTokenLoader(ConversationForDisActivity activity, String token) {
        super(activity, token);
    }

    @Override
    void setConnecting(boolean connecting) {
        // Sets the screen's reconnecting flag, which is true while the token is being fetched.
        activity.reconnecting = connecting;
    }

    @Override
    void connectStoredToken() {
        // Without a session the fetched token is not read and nothing connects.
        if (activity.session != null) {
            activity.connectRong(activity.session.getRongyunToken());
        }
    }
}
