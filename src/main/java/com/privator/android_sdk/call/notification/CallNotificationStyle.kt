package com.privator.android_sdk.call.notification

import com.privator.android_sdk.notification.BaseNotificationStyle

/**
 * Call Notification Style api
 */
interface CallNotificationStyle : BaseNotificationStyle<CallNotificationStyle>
