package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is open and has a default, so a subclass overrides only the fields it needs.
 */
internal abstract class PrivatorTransferPolicy {
    /**
     * The id field for the complete url for uploading the file or image
     */
    @SerializedName("key")
    open val id: String = ""

    /**
     * The endpoint
     */
    open val endpoint: String = ""

    /**
     * The complete url for uploading the file or image
     */
    @SerializedName("url")
    open val completeUrl: String = ""

    /**
     * The upload policy
     */
    open val policy: String = ""

    /**
     * The fileUpload id
     */
    open val userUploadId: String = ""
}
