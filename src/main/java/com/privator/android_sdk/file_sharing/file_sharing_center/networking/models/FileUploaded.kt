/*
 * Plain holder for a url, a sender name and a nullable userAlias.
 */
package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

internal class FileUploaded(val url: String, val senderName: String, val userAlias: String?)
