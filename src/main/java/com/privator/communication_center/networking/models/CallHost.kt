/*
 * Holds call host connection fields; Gson reads the JSON key "jwt" into token.
 */
package com.privator.communication_center.networking.models

import com.google.gson.annotations.SerializedName

class CallHost {
    @SerializedName("jwt")
    var token: String? = null
    var url: String = ""
    var query: String = ""
    var path: String = ""
}
