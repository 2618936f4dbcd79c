/*
 * Holds one offer record as exchanged in JSON: 24 optional string properties plus
 * attributiProdotto, a string-to-string map, each read and written under the key named in its
 * @Json annotation. Every property defaults to null, so an instance can be built from any subset
 * of keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with OffertaJsonAdapter, whose key list and constructor
 * signature must follow these properties in this same order.
 */
@JsonClass(generateAdapter = true)
data class Offerta(
    @Json(name = "treatmentCode") val treatmentCode: String? = null,
    @Json(name = "bannerID") val bannerID: String? = null,
    @Json(name = "nomeOfferta") val nomeOfferta: String? = null,
    @Json(name = "tipoOfferta") val tipoOfferta: String? = null,
    @Json(name = "canale") val canale: String? = null,
    @Json(name = "prodottoID") val prodottoID: String? = null,
    @Json(name = "prodottoDesc") val prodottoDesc: String? = null,
    @Json(name = "attributiProdotto") val attributiProdotto: kotlin.collections.Map<String, String>? = null,
    @Json(name = "dataInizio") val dataInizio: String? = null,
    @Json(name = "dataFine") val dataFine: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "responseType") val responseType: String? = null,
    @Json(name = "tipoDispositivo") val tipoDispositivo: String? = null,
    @Json(name = "nomeProdotto") val nomeProdotto: String? = null,
    @Json(name = "immagine") val immagine: String? = null,
    @Json(name = "immagineProdotto") val immagineProdotto: String? = null,
    @Json(name = "immagineProdottoID") val immagineProdottoID: String? = null,
    @Json(name = "titolo") val titolo: String? = null,
    @Json(name = "testo") val testo: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "esito") val esito: String? = null,
    @Json(name = "dataEsito") val dataEsito: String? = null,
    @Json(name = "indexOf") val indexOf: String? = null,
    @Json(name = "flag") val flag: String? = null,
    @Json(name = "url") val url: String? = null
)
