/*
 * The style type for chat notifications, from the shared base style.
 */
package com.privator.android_sdk.chat.notification

import com.privator.android_sdk.notification.BaseNotificationStyle

interface ChatNotificationStyle : BaseNotificationStyle<ChatNotificationStyle>
