/*
 * A Moshi-mapped data class with twenty JSON properties. The first four are required and the
 * remaining sixteen default to null. The nested enums tie each constant to its exact wire string
 * through @Json, so the Kotlin constant names never reach the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use MandatoSDDControlloRichiestaJsonAdapter. That adapter's
 * getDeclaredConstructor list and its mask bit positions follow this constructor's parameter
 * order, so they must change together.
 */
@JsonClass(generateAdapter = true)
data class MandatoSDDControlloRichiesta (

    @Json(name = "contoValrenex")
    val contoValrenex: kotlin.Long,

    @Json(name = "schema")
    val schema: Schema,

    @Json(name = "codiceIdentificativoCreditore")
    val codiceIdentificativoCreditore: kotlin.String,

    @Json(name = "codiceMandato")
    val codiceMandato: kotlin.String,

    @Json(name = "tipoRelazione")
    val tipoRelazione: TipoRelazione? = null,

    @Json(name = "dataFirma")
    val dataFirma: java.time.OffsetDateTime? = null,

    @Json(name = "ibanDebitore")
    val ibanDebitore: kotlin.String? = null,

    @Json(name = "bicDebitore")
    val bicDebitore: kotlin.String? = null,

    @Json(name = "nominativoDebitore")
    val nominativoDebitore: kotlin.String? = null,

    @Json(name = "indirizzoDebitore")
    val indirizzoDebitore: kotlin.String? = null,

    @Json(name = "codiceFiscale")
    val codiceFiscale: kotlin.String? = null,

    @Json(name = "codiceIdentificativoDebitore")
    val codiceIdentificativoDebitore: kotlin.String? = null,

    @Json(name = "codiceContratto")
    val codiceContratto: kotlin.String? = null,

    @Json(name = "nominativoCreditore")
    val nominativoCreditore: kotlin.String? = null,

    @Json(name = "indirizzoCreditore")
    val indirizzoCreditore: kotlin.String? = null,

    @Json(name = "nomeDebitoreFinale")
    val nomeDebitoreFinale: kotlin.String? = null,

    @Json(name = "codiceIdentificativoDebitoreFinale")
    val codiceIdentificativoDebitoreFinale: kotlin.String? = null,

    @Json(name = "nomeCreditoreFinale")
    val nomeCreditoreFinale: kotlin.String? = null,

    @Json(name = "codiceIdentificativoCreditoreFinale")
    val codiceIdentificativoCreditoreFinale: kotlin.String? = null,

    @Json(name = "condivisione")
    val condivisione: kotlin.collections.List<Condivisione>? = null

) {

    /**
     * Values: CORE,COR1,B2B
     */
    enum class Schema(val value: kotlin.String) {

        @Json(name = "CORE")
        cORE(value = "CORE"),

        @Json(name = "COR1")
        cOR1(value = "COR1"),

        @Json(name = "B2B")
        b2B(value = "B2B");

    }


    /**
    * Values: S,R
    */
    enum class TipoRelazione(val value: kotlin.String) {

        /**
         * Reading "S" yields the constant named JsonClass and "R" yields r. Moshi's enum adapter
         * rejects any other string instead of mapping it to null.
         */
        @Json(name = "S")
        JsonClass(value = "S"),

        @Json(name = "R")
        r(value = "R");

    }

}
