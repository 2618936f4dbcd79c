/*
 * Describes one transaction record as read from or written to JSON, with each property mapped by
 * @Json to a key of the same name. Every property is nullable and defaults to null, so a key
 * missing from the input leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transaction (

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "nativeId")
    val nativeId: String? = null,

    @Json(name = "amount")
    val amount: String? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "amountNormed")
    val amountNormed: String? = null,

    @Json(name = "trxDate")
    val trxDate: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "category")
    val category: Int? = null,

    @Json(name = "ruleId")
    val ruleId: Int? = null,

    @Json(name = "splited")
    val splited: Boolean? = null,

    @Json(name = "parentId")
    val parentId: Int? = null,

    @Json(name = "tags")
    val tags: List<String>? = null,

    @Json(name = "trxType")
    val trxType: String? = null,

    @Json(name = "beneficiary")
    val beneficiary: String? = null
)
