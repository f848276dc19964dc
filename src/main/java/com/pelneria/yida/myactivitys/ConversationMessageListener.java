package com.pelneria.yida.myactivitys;

/**
 * Chat screen behaviour hooks of ConversationActivity (see ChatBehaviorHooks).
 */
class ConversationMessageListener extends ChatBehaviorHooks<ConversationActivity> {
    ConversationMessageListener(ConversationActivity activity) {
        super(activity);
    }
}
