package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Same fields as FatturaBozzaRichiesta plus a required id. Three JSON keys contain spaces, so the
 * wire names differ from the property names.
 */
@s(generateAdapter = true)
data class FatturaBozzaAggiorna  (
	@q(name = "id") val id: Long,
	@q(name = "codiceBiller") val codiceBiller: String,
	@q(name = "contoValrenex") val contoValrenex: Long,
	@q(name = "descrizioneBiller") val descrizioneBiller: String,
	@q(name = "numeroFattura") val numeroFattura: String,
	@q(name = "importo") val importo: Double,
	@q(name = "data scadenza fattura") val dataScadenzaFattura: OffsetDateTime? = null,
	@q(name = "codice fiscale") val codiceFiscale: String? = null,
	@q(name = "condivisione") val condivisione: List<Condivisione>? = null,
	@q(name = "facilitatore") val facilitatore: String? = null,
	@q(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
	@q(name = "idContattoBeneficiario") val idContattoBeneficiario: Long? = null
)
