/*
 * Moshi model for a request body whose JSON keys come from the @Json names; every property
 * defaults to null except deviceProfile, which callers must always supply.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the generated OicRequestJsonAdapter instead of
 * reflection, and that adapter depends on this constructor's parameter order.
 */
@JsonClass(generateAdapter = true)
data class OicRequest(

    @Json(name = "X-Idaas-Rest-Application-Context")
    val xIdaasRESTApplicationContext: String?= null,

    @Json(name = "X-Idaas-Rest-Application-Resource")
    val xIdaasRESTApplicationResource: String?=null,

    @Json(name = "X-Idaas-Rest-New-Token-Type-To-Create")
    val xIdaasRESTNewTokenTypeToCreate: String?=null,

    @Json(name = "X-Idaas-Rest-Subject-Password")
    val xIdaasRESTSubjectPassword: String?=null,

    @Json(name = "X-Idaas-Rest-Subject-Type")
    val xIdaasRESTSubjectType: String?=null,

    @Json(name = "X-Idaas-Rest-Subject-Username")
    val xIdaasRESTSubjectUsername: String?=null,

    @Json(name = "X-Idaas-Rest-Subject-Value")
    val xIdaasRESTSubjectValue: String?=null,

    @Json(name = "deviceProfile")
    val deviceProfile: DeviceProfile,

    @Json(name = "clientId")
    val clientID: String?=null,

    @Json(name = "handles")
    val handles: Handles?=null
)
