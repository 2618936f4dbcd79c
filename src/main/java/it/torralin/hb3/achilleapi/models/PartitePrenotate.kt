/*
 * Holds one set of 25 optional Double amounts that Moshi reads from and writes to JSON objects.
 * Each property defaults to null, so a key missing from the input leaves that amount null. Every
 * JSON key is the same as its property name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this class through PartitePrenotateJsonAdapter.
 * That adapter depends on the constructor parameters staying in exactly this order. Their
 * positions decide the selectName indices, the bits of mask0 and the parameter list passed to
 * getDeclaredConstructor. If a property is added, removed or moved, all three places in the
 * adapter must change together.
 */
@JsonClass(generateAdapter = true)
data class PartitePrenotate(
    @Json(name = "debordoCassa") val debordoCassa: Double? = null,
    @Json(name = "debordoLDA") val debordoLDA: Double? = null,
    @Json(name = "debordoSBF") val debordoSBF: Double? = null,
    @Json(name = "deltaFido") val deltaFido: Double? = null,
    @Json(name = "debordoAnticipoFatture") val debordoAnticipoFatture: Double? = null,
    @Json(name = "totaleMovimentiGra") val totaleMovimentiGra: Double? = null,
    @Json(name = "totaleMovimentiSospesi") val totaleMovimentiSospesi: Double? = null,
    @Json(name = "partitePrenotateAvere") val partitePrenotateAvere: Double? = null,
    @Json(name = "importoAssegniVersati") val importoAssegniVersati: Double? = null,
    @Json(name = "partiteAvvisateEffetti") val partiteAvvisateEffetti: Double? = null,
    @Json(name = "partiteIlliquide") val partiteIlliquide: Double? = null,
    @Json(name = "partiteIndisponibili") val partiteIndisponibili: Double? = null,
    @Json(name = "fidoAssegniLDA") val fidoAssegniLDA: Double? = null,
    @Json(name = "limiteFidoSBF") val limiteFidoSBF: Double? = null,
    @Json(name = "fidoCassa") val fidoCassa: Double? = null,
    @Json(name = "fidoTemporaneoCassa") val fidoTemporaneoCassa: Double? = null,
    @Json(name = "fidoSconfinoCassa") val fidoSconfinoCassa: Double? = null,
    @Json(name = "fidoCastellettoSBF") val fidoCastellettoSBF: Double? = null,
    @Json(name = "fidoSconfinoSBF") val fidoSconfinoSBF: Double? = null,
    @Json(name = "fidoSconfinoLDA") val fidoSconfinoLDA: Double? = null,
    @Json(name = "partitePrenotateDare") val partitePrenotateDare: Double? = null,
    @Json(name = "partiteInformativeDare") val partiteInformativeDare: Double? = null,
    @Json(name = "fidoAnticipoFatture") val fidoAnticipoFatture: Double? = null,
    @Json(name = "fidoSconfinoAnticipoFatture") val fidoSconfinoAnticipoFatture: Double? = null,
    @Json(name = "fidoUtilizzato") val fidoUtilizzato: Double? = null
)
