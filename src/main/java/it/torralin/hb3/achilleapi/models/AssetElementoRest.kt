/*
 * Moshi JSON model of one holding in an asset list. Several Kotlin properties have English names
 * while the @Json annotations keep the JSON keys, e.g. the key quantita fills quantity. Every
 * field is nullable with a null default. priceDate needs an OffsetDateTime adapter registered on
 * the Moshi instance, since Moshi has no built-in java.time adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AssetElementoRest(
	@Json(name = "descrizione")
	val description: String? = null,
	@Json(name = "isin")
	val isin: String? = null,
	@Json(name = "indicativoTitolo")
	val titleIndicator: Int? = null,
	@Json(name = "idTitolo")
	val titleId: Long? = null,
	@Json(name = "controvalore")
	val controvalore: Double? = null,
	@Json(name = "plusMinus")
	val plusMinus: Double? = null,
	@Json(name = "raggruppamento")
	val grouping: Int? = null,
	@Json(name = "perc")
	val percentage: Double? = null,
	@Json(name = "varPerc")
	val variationPercentage: Double? = null,
	@Json(name = "mercatoEsterno")
	val externalMarket: String? = null,
	@Json(name = "mercatoOrdine")
	val orderMarket: String? = null,
	@Json(name = "quantita")
	val quantity: Double? = null,
	@Json(name = "prezzo")
	val price: Double? = null,
	@Json(name = "dataPrezzo")
	val priceDate: OffsetDateTime? = null,
	@Json(name = "titoloTrattabile")
	val tradable: Boolean? = null
)
