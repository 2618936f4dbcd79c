package com.privator.communication_center.networking.models

import com.google.gson.annotations.SerializedName as b

/**
 * url, query and path start empty, never null; only token defaults to null.
 */
class CallHost {
    @b("jwt")
    var token: String? = null
    var url: String = ""
    var query: String = ""
    var path: String = ""
}
