package com.privator.android_sdk.file_sharing.file_sharing_center.network.upload

/** What an upload is for: a file shared in the call, or an image for the whiteboard. */
enum class UploadType {
    FILE,
    WHITEBOARD
}
