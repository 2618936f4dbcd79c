package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * The first four properties have no default, so they must always be supplied and non-null; the
 * rest default to null. The adapter depends on this property order for its options indices, mask
 * bits and constructor lookup, so adding or reordering a property means changing all three.
 */
@s(generateAdapter = true)
data class MandatoSDDControlloRichiesta (

    @q(name = "contoValrenex")
    val contoValrenex: kotlin.Long,

    @q(name = "schema")
    val schema: Schema,

    @q(name = "codiceIdentificativoCreditore")
    val codiceIdentificativoCreditore: kotlin.String,

    @q(name = "codiceMandato")
    val codiceMandato: kotlin.String,

    @q(name = "tipoRelazione")
    val tipoRelazione: TipoRelazione? = null,

    @q(name = "dataFirma")
    val dataFirma: java.time.OffsetDateTime? = null,

    @q(name = "ibanDebitore")
    val ibanDebitore: kotlin.String? = null,

    @q(name = "bicDebitore")
    val bicDebitore: kotlin.String? = null,

    @q(name = "nominativoDebitore")
    val nominativoDebitore: kotlin.String? = null,

    @q(name = "indirizzoDebitore")
    val indirizzoDebitore: kotlin.String? = null,

    @q(name = "codiceFiscale")
    val codiceFiscale: kotlin.String? = null,

    @q(name = "codiceIdentificativoDebitore")
    val codiceIdentificativoDebitore: kotlin.String? = null,

    @q(name = "codiceContratto")
    val codiceContratto: kotlin.String? = null,

    @q(name = "nominativoCreditore")
    val nominativoCreditore: kotlin.String? = null,

    @q(name = "indirizzoCreditore")
    val indirizzoCreditore: kotlin.String? = null,

    @q(name = "nomeDebitoreFinale")
    val nomeDebitoreFinale: kotlin.String? = null,

    @q(name = "codiceIdentificativoDebitoreFinale")
    val codiceIdentificativoDebitoreFinale: kotlin.String? = null,

    @q(name = "nomeCreditoreFinale")
    val nomeCreditoreFinale: kotlin.String? = null,

    @q(name = "codiceIdentificativoCreditoreFinale")
    val codiceIdentificativoCreditoreFinale: kotlin.String? = null,

    @q(name = "condivisione")
    val condivisione: kotlin.collections.List<Condivisione>? = null

) {

    /**
     * Values: CORE,COR1,B2B
     */
    enum class Schema(val value: kotlin.String) {

        /**
         * Each constant's text appears twice, in the annotation and in value. Keep the two equal
         * so that reading and writing agree.
         */
        @q(name = "CORE")
        cORE(value = "CORE"),

        @q(name = "COR1")
        cOR1(value = "COR1"),

        @q(name = "B2B")
        b2B(value = "B2B");

    }


    /**
    * Values: S,R
    */
    enum class TipoRelazione(val value: kotlin.String) {

        @q(name = "S")
        s(value = "S"),

        @q(name = "R")
        r(value = "R");

    }

}
