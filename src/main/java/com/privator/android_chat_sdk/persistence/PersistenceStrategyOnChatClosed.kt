package com.privator.android_chat_sdk.persistence

/**
 * Persistence strategy on chat closed
 */
enum class PersistenceStrategyOnChatClosed {
    /**
     * Chosen per channel through applyPersistenceStrategy when a chat closes.
     */
    SAVE_ALL_MESSAGES_TO_DB,
    DELETE_ALL_MESSAGES
}
