package com.privator.communication_center.networking.models

import ca.i.e.a0.b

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
