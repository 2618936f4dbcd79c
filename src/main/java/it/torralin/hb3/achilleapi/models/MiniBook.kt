package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every property is nullable and defaults to null, so any subset of keys deserializes. Each JSON
 * name equals its property name, so renaming a property alone leaves the wire format unchanged.
 */
@JsonClass(generateAdapter = true)
data class MiniBook(

    //Codice identificativo del mercato
    @Json(name = "codiceMercato")
    val codiceMercato: String? = null,

    //Codice identificativo dell'asset
    @Json(name = "codice")
    val codice: String? = null,

    //Codice ISIN dell’asset
    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    //Variazione percentuale
    @Json(name = "varPerc")
    val varPerc: Double? = null,

    //Ultimo prezzo
    @Json(name = "ultimoPrezzo")
    val ultimoPrezzo: Double? = null,

    //Orario dell’ultimo contratto
    @Json(name = "oraUltimoPrezzo")
    val oraUltimoPrezzo: OffsetDateTime? = null,

    //Quantità negoziata per l’ultimo contratto
    @Json(name = "volTrade")
    val volTrade: Int? = null,

    //Miglior prezzo lato denaro
    @Json(name = "miglioreDenaro")
    val miglioreDenaro: Double? = null,

    //Miglior prezzo lato lettera
    @Json(name = "miglioreLettera")
    val miglioreLettera: Double? = null,

    //Quantità al miglior prezzo lato denaro
    @Json(name = "volumeMiglioreDenaro")
    val volumeMiglioreDenaro: Int? = null,

    //Quantità al miglior prezzo lato lettera
    @Json(name = "volumeMiglioreLettera")
    val volumeMiglioreLettera: Int? = null)
