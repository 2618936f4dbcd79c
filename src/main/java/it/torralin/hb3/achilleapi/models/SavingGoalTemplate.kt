package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so an empty JSON object decodes to a template
 * with all fields null. Amounts are Double, so they are subject to binary rounding.
 */
@JsonClass(generateAdapter = true)
data class SavingGoalTemplate(

    /** Identificativo del template */
    @Json(name = "id")
    val id: Long? = null,

    /** Nome del template */
    @Json(name = "name")
    val name: String? = null,

    /** Status del template */
    @Json(name = "status")
    val status: Int? = null,

    /** Id della image del template */
    @Json(name = "imageId")
    val imageId: String? = null,

    /** Durata minima del goal */
    @Json(name = "minDuration")
    val minDuration: Int? = null,

    /** Durata di default del goal */
    @Json(name = "defaultDuration")
    val defaultDuration: Int? = null,

    /** Importo target del goal */
    @Json(name = "targetAmount")
    val targetAmount: Double? = null,

    /** Rata minima del goal */
    @Json(name = "minimalAmount")
    val minimalAmount: Double? = null,

    /** Rata mensile del goal */
    @Json(name = "monthlyPayment")
    val monthlyPayment: Double? = null,

    /** Chiave di traduzione per il nome del goal */
    @Json(name = "translationKey")
    val translationKey: String? = null
)
