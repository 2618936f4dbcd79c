package com.privator.android_sdk.call.notification

/**
 * Selects which call notification onCreateNotification is asked to style.
 */
enum class CallNotificationType {
    /**
     * Incoming call notification type
     */
    INCOMING,

    /**
     * In call notification type
     */
    IN_CALL
}
