package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Six fields are required and the rest default to null. The keys "data scadenza fattura" and
 * "codice fiscale" contain spaces, unlike the property names.
 */
@s(generateAdapter = true)
data class FatturaBozzaRichiesta (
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
