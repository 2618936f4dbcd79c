package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param parametri I parametri opzionali del servizio
 */

@JsonClass(generateAdapter = true)

data class ParametriMovimenti (

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    /* I parametri opzionali del servizio */
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    @Json(name = "tagsAndCategories")
    val tagsAndCategories: PfmTagsAndCategories? = null,

    @Json(name = "dataIniziale")
    val dataIniziale: java.time.OffsetDateTime? = null,

    @Json(name = "dataFinale")
    val dataFinale: java.time.OffsetDateTime? = null,

    @Json(name = "chiaviNLP")
    val chiaviNLP: Map<String, List<String>>? = null

)
