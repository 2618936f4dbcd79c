/*
 * Moshi model for a token response with four nullable string fields that default to null when
 * their JSON keys are missing.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OicResponse(
    @Json(name = "X-Idaas-Rest-Token-Type")
    val xIdaasRESTTokenType: String? = null,

    @Json(name = "X-Idaas-Rest-Provider-Type")
    val xIdaasRESTProviderType: String? = null,

    @Json(name = "X-Idaas-Rest-User-Principal")
    val xIdaasRESTUserPrincipal: String? = null,

    @Json(name = "X-Idaas-Rest-Token-Value")
    val xIdaasRESTTokenValue: String? = null

)
