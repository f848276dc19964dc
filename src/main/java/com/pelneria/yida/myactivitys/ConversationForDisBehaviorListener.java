package com.pelneria.yida.myactivitys;

/**
 * Chat screen behaviour hooks of ConversationForDisActivity (see ChatBehaviorHooks).
 */
class ConversationForDisBehaviorListener extends ChatBehaviorHooks<ConversationForDisActivity> {
    /**
     * Adds nothing; every hook returns false, as in ChatBehaviorHooks.
     */
    ConversationForDisBehaviorListener(ConversationForDisActivity activity) {
        super(activity);
    }
}
