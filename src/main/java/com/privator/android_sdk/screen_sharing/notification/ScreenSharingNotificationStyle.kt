/*
 * Marker type that binds BaseNotificationStyle's type parameter to the screen-sharing style.
 */
package com.privator.android_sdk.screen_sharing.notification

import com.privator.android_sdk.notification.BaseNotificationStyle

interface ScreenSharingNotificationStyle : BaseNotificationStyle<ScreenSharingNotificationStyle>
