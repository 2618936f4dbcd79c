package com.privator.android_sdk.file_sharing.file_sharing_center.network.upload

import java.io.File

/** An upload of one file to the file sharing server, reported to its [Listener]. */
interface UploadTask {

    fun upload(file: File, isSnapshot: Boolean, listener: Listener)

    fun cancel()

    interface Listener {
        fun onUploadCanceled(id: String, uploadType: UploadType)
        fun onUploadProgress(id: String, uploadType: UploadType, value: Float)
        fun onUploadError(id: String, uploadType: UploadType, reason: String)
        fun onUploadCompleted(id: String, uploadType: UploadType, url: String, userUploadId: String)
    }
}
