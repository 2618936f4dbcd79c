/*
 * Holds an event name, optional version and typed data; namespace defaults to CALL.
 */
package com.privator.android_sdk.notification.models

class NotificationResponse<T>(var event: String, var event_version: String? = null, var data: T? = null, var namespace: NotificationResponseType? = NotificationResponseType.CALL)
