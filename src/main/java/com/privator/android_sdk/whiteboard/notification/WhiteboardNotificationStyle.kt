/*
 * Binds the generic notification style contract to whiteboard styles through self-typing.
 */
package com.privator.android_sdk.whiteboard.notification

import com.privator.android_sdk.notification.BaseNotificationStyle

interface WhiteboardNotificationStyle :
    BaseNotificationStyle<WhiteboardNotificationStyle>
