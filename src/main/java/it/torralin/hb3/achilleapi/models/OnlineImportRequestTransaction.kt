/*
 * Holds one transaction of an imported account as Moshi-mapped JSON, with eleven nullable
 * properties that all default to null. The two amounts are Doubles, while the date and every other
 * field are kept as raw strings, with no parsing or validation here.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineImportRequestTransaction(

    @Json(name = "nativeId")
    val nativeId: String? = null,

    @Json(name = "amount")
    val amount: Double? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "amountNormed")
    val amountNormed: Double? = null,

    @Json(name = "trxDate")
    val trxDate: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "otherAccount")
    val otherAccount: String? = null,

    @Json(name = "transactionType")
    val transactionType: String? = null,

    @Json(name = "beneficiary")
    val beneficiary: String? = null,

    @Json(name = "sicCode")
    val sicCode: String? = null,

    @Json(name = "futurePaymentId")
    val futurePaymentId: String? = null
)
