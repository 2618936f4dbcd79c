package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Dati utente.
 */
@JsonClass(generateAdapter = true)
data class FvDatiUtente(
    @Json(name = "codiceUtente") val userCode: String? = null,
    @Json(name = "ndg") val ndg: String? = null,
    @Json(name = "nomeUtente") val userName: String? = null,
    @Json(name = "cognomeUtente") val userSurname: String? = null,
    @Json(name = "dataNascita") val birthDate: OffsetDateTime? = null,
    @Json(name = "codiceFiscale") val fiscalCode: String? = null,
    @Json(name = "ruoloUtente") val userRole: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "telefono") val phone: String? = null,
    @Json(name = "intestazione") val accountHolder: String? = null,
    @Json(name = "schemaAut") val authScheme: String? = null,
    @Json(name = "filiale") val branch: String? = null,
    @Json(name = "contratto") val contract: String? = null
) {
    // Labels each value with its JSON field name.
    override fun toString(): String =
        "FvDatiUtente(codiceUtente=$userCode, ndg=$ndg, nomeUtente=$userName, cognomeUtente=$userSurname, " +
            "dataNascita=$birthDate, codiceFiscale=$fiscalCode, ruoloUtente=$userRole, email=$email, " +
            "telefono=$phone, intestazione=$accountHolder, schemaAut=$authScheme, filiale=$branch, " +
            "contratto=$contract)"
}
