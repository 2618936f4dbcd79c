/*
 * Models one JSON object of eight nullable properties, converted by
 * RipristinoLiquiditaRichiestaAutenticataJsonAdapter; dataNascita and periodoRiferimento are
 * OffsetDateTime values and importo is a Double.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With null as every default, the adapter's constructor call gives null for each key absent from
 * the input.
 */
@JsonClass(generateAdapter = true)
data class RipristinoLiquiditaRichiestaAutenticata (
    @Json(name = "funzione") val funzione : String? = null,
    @Json(name = "credenziale") val credenziale : CredenzialeDispositiva? = null,
    @Json(name = "pan") val pan : String? = null,
    @Json(name = "numeroConto") val numeroConto : Long? = null,
    @Json(name = "dataNascita") val dataNascita : OffsetDateTime? = null,
    @Json(name = "periodoRiferimento") val periodoRiferimento : OffsetDateTime? = null,
    @Json(name = "importo") val importo : Double? = null,
    @Json(name = "divisa") val divisa : String? = null
)
