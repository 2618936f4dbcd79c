package com.privator.android_sdk.file_sharing.file_sharing_center

/**
 * The file sharing server, as the SDK's [com.privator.android_sdk.Environment] names it.
 */
interface Environment {
    val url: String
}
