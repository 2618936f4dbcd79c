package com.privator.android_sdk.call.notification

import com.privator.android_sdk.notification.BaseNotification

/**
 * Call Notification api.
 */
interface CallNotification : BaseNotification<CallNotification>, CallNotificationStyle
