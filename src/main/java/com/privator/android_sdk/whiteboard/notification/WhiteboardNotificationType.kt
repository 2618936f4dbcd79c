/*
 * Enumerates the kinds of whiteboard notification; only file uploading exists.
 */
package com.privator.android_sdk.whiteboard.notification

enum class WhiteboardNotificationType {
    UPLOADING_FILE
}
