/*
 * Describes a JSON object of 21 properties as an immutable Kotlin value, which
 * MandatoSDDBozzaRichiestaJsonAdapter reads and writes. The first five parameters are non-null and
 * have no default, so JSON lacking any of them cannot become an instance. The other sixteen are
 * nullable and default to null. The two nested enums limit schema and tipoRelazione to a fixed set
 * of JSON strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this class through the class named
 * MandatoSDDBozzaRichiestaJsonAdapter in this package instead of by reflection. Any parameter
 * added, removed or reordered here must be mirrored there, including the constructor signature it
 * looks up.
 */
@JsonClass(generateAdapter = true)
data class MandatoSDDBozzaRichiesta(
        @Json(name = "contoValrenex") val contoValrenex: kotlin.Long,

        @Json(name = "schema") val schema: Schema,

        @Json(name = "codiceIdentificativoCreditore") val codiceIdentificativoCreditore: kotlin.String,

        @Json(name = "codiceMandato") val codiceMandato: kotlin.String,

        @Json(name = "dataUltimoAggiornamento") val dataUltimoAggiornamento: java.time.OffsetDateTime,

        @Json(name = "tipoRelazione") val tipoRelazione: TipoRelazione? = null,

        @Json(name = "dataFirma") val dataFirma: java.time.OffsetDateTime? = null,

        @Json(name = "ibanDebitore") val ibanDebitore: kotlin.String? = null,

        @Json(name = "bicDebitore") val bicDebitore: kotlin.String? = null,

        @Json(name = "nominativoDebitore") val nominativoDebitore: kotlin.String? = null,

        @Json(name = "indirizzoDebitore") val indirizzoDebitore: kotlin.String? = null,

        @Json(name = "codiceFiscale") val codiceFiscale: kotlin.String? = null,

        @Json(name = "codiceIdentificativoDebitore") val codiceIdentificativoDebitore: kotlin.String? = null,

        @Json(name = "codiceContratto") val codiceContratto: kotlin.String? = null,

        @Json(name = "nominativoCreditore") val nominativoCreditore: kotlin.String? = null,

        @Json(name = "indirizzoCreditore") val indirizzoCreditore: kotlin.String? = null,

        @Json(name = "nomeDebitoreFinale") val nomeDebitoreFinale: kotlin.String? = null,

        @Json(name = "codiceIdentificativoDebitoreFinale") val codiceIdentificativoDebitoreFinale: kotlin.String? = null,

        @Json(name = "nomeCreditoreFinale") val nomeCreditoreFinale: kotlin.String? = null,

        @Json(name = "codiceIdentificativoCreditoreFinale") val codiceIdentificativoCreditoreFinale: kotlin.String? = null,

        @Json(name = "condivisione") val condivisione: kotlin.collections.List<Condivisione>? = null
) {

    // The @Json names, not the constant names, appear in JSON: "S" reads as s and "R" as r.
    enum class TipoRelazione(private val value: kotlin.String) {
        @Json(name = "S") s("S"),
        @Json(name = "R") r("R");

    }

    // For schema, "CORE", "COR1" and "B2B" become cORE, cOR1 and b2B; any other string fails when
    // read.
    enum class Schema(private val value: kotlin.String) {
        @Json(name = "CORE") cORE("CORE"),
        @Json(name = "COR1") cOR1("COR1"),
        @Json(name = "B2B") b2B("B2B");

    }

}
