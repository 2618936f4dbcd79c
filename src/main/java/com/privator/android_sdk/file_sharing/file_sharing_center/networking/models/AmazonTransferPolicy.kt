package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Subtype of PrivatorTransferPolicy that adds a headers map; both its keys and its values are
 * nullable.
 */
internal class AmazonTransferPolicy(
        /**
         * The list of field that must be sent for the upload of the file or image
         */
        @SerializedName(FIELD_HEADERS) val headers: HashMap<String?, String?>) : PrivatorTransferPolicy() {
    companion object {
        /**
         * Constant for map of field that represents headers in Json
         */
        private const val FIELD_HEADERS = "amzHeaders"
    }

}
