package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati per la chiusura di un obiettivo.
 *
 * @param goalId
 * @param ibanBeneficiario IBAN beneficiario.
 * @param goalRaggiunto Conferma che l\'obiettivo è raggiunto.
 * @param credenziale
 * @param idDisposizione
 */
@JsonClass(generateAdapter = true)
data class ChiusuraQuery(

    @Json(name = "goalId")
    val goalId: Long,

    /* IBAN beneficiario. */
    @Json(name = "ibanBeneficiario")
    val ibanBeneficiario: String,

    /* Conferma che l\'obiettivo è raggiunto. */
    @Json(name = "goalRaggiunto")
    val goalRaggiunto: Boolean? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "idDisposizione")
    val idDisposizione: String? = null

)
