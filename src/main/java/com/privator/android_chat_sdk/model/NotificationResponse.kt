/*
 * Generic notification envelope where only event is required and namespace defaults to CHAT.
 */
package com.privator.android_chat_sdk.model

class NotificationResponse<T>(
        var event: String,
        var event_version: String? = null,
        var data: T? = null,
        var namespace: NotificationResponseType = NotificationResponseType.CHAT
)
