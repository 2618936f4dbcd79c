/*
 * Holds thirteen optional goal figures, each nullable with a null default, so the JSON may omit
 * any of them. The generateAdapter flag makes Moshi use GoalJsonAdapter in this package, which
 * matches the keys in each Json annotation exactly, including "goalAchivement".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Goal (

    @Json(name = "percentageValue")
    val percentageValue: Int? = null,

    @Json(name = "totalAmount")
    val totalAmount: String? = null,

    @Json(name = "saved")
    val saved: String? = null,

    @Json(name = "missing")
    val missing: String? = null,

    @Json(name = "totalAmountValue")
    val totalAmountValue: Double? = null,

    @Json(name = "savedValue")
    val savedValue: Double? = null,

    @Json(name = "missingValue")
    val missingValue: Double? = null,

    @Json(name = "goalAchivement")
    val goalAchivement: Int? = null,

    @Json(name = "dateCurrent")
    val dateCurrent: String? = null,

    @Json(name = "dateLast")
    val dateLast: String? = null,

    @Json(name = "extra")
    val extra: String? = null,

    @Json(name = "extraValue")
    val extraValue: Double? = null,

    @Json(name = "description")
    val description: String? = null
)
