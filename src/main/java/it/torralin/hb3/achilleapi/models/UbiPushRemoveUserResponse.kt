/*
 * Response with six optional fields, all null by default: two Booleans, userDeleted and userExist,
 * and four Strings. Moshi reads and writes it through UbiPushRemoveUserResponseJsonAdapter under
 * the annotated names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UbiPushRemoveUserResponse(
        @Json(name= "userDeleted")
        val userDeleted: Boolean? = null,
        @Json(name= "removeUserXml")
        val removeUserXml: String? = null,
        @Json(name= "kaleyraUrl")
        val kaleyraUrl: String? = null,
        @Json(name= "metodoEndpoint")
        val metodoEndpoint: String? = null,
        @Json(name= "contentType")
        val contentType: String? = null,
        @Json(name= "userExist")
        val userExist: Boolean? = null,
)
