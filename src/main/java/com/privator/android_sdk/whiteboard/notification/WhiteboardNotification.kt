/*
 * Combines the generic notification contract, typed to itself, with whiteboard notification
 * styling.
 */
package com.privator.android_sdk.whiteboard.notification

import com.privator.android_sdk.notification.BaseNotification

interface WhiteboardNotification : BaseNotification<WhiteboardNotification>,
    WhiteboardNotificationStyle
