/*
 * Holds one FatturaBozzaAggiorna record as an immutable value: six required properties, then six
 * optional ones that default to null, with FatturaBozzaAggiornaJsonAdapter mapping it to and from
 * JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Two JSON names contain spaces ("data scadenza fattura", "codice fiscale"). Input using the
 * camelCase property names for those two keys is therefore not matched.
 */
@JsonClass(generateAdapter = true)
data class FatturaBozzaAggiorna  (
	@Json(name = "id") val id: Long,
	@Json(name = "codiceBiller") val codiceBiller: String,
	@Json(name = "contoValrenex") val contoValrenex: Long,
	@Json(name = "descrizioneBiller") val descrizioneBiller: String,
	@Json(name = "numeroFattura") val numeroFattura: String,
	@Json(name = "importo") val importo: Double,
	@Json(name = "data scadenza fattura") val dataScadenzaFattura: OffsetDateTime? = null,
	@Json(name = "codice fiscale") val codiceFiscale: String? = null,
	@Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
	@Json(name = "facilitatore") val facilitatore: String? = null,
	@Json(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
	@Json(name = "idContattoBeneficiario") val idContattoBeneficiario: Long? = null
)
