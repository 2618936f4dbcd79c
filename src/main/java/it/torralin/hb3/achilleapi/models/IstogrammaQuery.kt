/*
 * Holds the parameters of a request for accounting data: codiceRapporto, dataIniziale and
 * dataFinale must be given, while the other five properties default to null when omitted.
 * IstogrammaQueryJsonAdapter reads and writes it, and each @Json name is the JSON key for its
 * property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Oggetto che contiene tutti i parametri minimi necessari per richiedere dei dati contabili
 */
@JsonClass(generateAdapter = true)
data class IstogrammaQuery (

    @Json(name = "codiceRapporto") val codiceRapporto: kotlin.Long,

    @Json(name = "dataIniziale") val dataIniziale: java.time.OffsetDateTime,

    @Json(name = "dataFinale") val dataFinale: java.time.OffsetDateTime,

    @Json(name = "raggruppamento") val raggruppamento: IstogrammaQuery.Raggruppamento? = null,

    @Json(name = "divisa") val divisa: kotlin.String? = null,

    @Json(name = "listaGruppiMovimenti") val listaGruppiMovimenti: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "caricaSoloMovimenti") val caricaSoloMovimenti: kotlin.Boolean? = null,

    @Json(name = "segno") val segno: IstogrammaQuery.Segno? = null

) {

    /**
     * Values: gIORNI,sETTIMANE,mESI
     */
    @Suppress("unused")
    enum class Raggruppamento(private val value: kotlin.String) {

        @Json(name = "GIORNI") gIORNI("GIORNI"),

        @Json(name = "SETTIMANE") sETTIMANE("SETTIMANE"),

        @Json(name = "MESI") mESI("MESI");

    }

    /**
     * Values: a,d
     */
    @Suppress("unused")
    enum class Segno(private val value: kotlin.String) {

        @Json(name = "A") a("A"),

        @Json(name = "D") d("D");

    }

}
