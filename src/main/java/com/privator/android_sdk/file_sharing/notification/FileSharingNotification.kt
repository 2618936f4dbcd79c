/*
 * Joins the base notification contract and the file-sharing style into one type.
 */
package com.privator.android_sdk.file_sharing.notification

import com.privator.android_sdk.notification.BaseNotification

interface FileSharingNotification : BaseNotification<FileSharingNotification>,
    FileSharingNotificationStyle
