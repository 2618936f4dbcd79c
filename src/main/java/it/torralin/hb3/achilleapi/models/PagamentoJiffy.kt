/*
 * Declares a Moshi JSON model whose @Json names spell each property exactly. The first eight
 * properties have no default, so Moshi's generated adapter rejects JSON that lacks any of them,
 * while the remaining properties default to null. StatoDisposizione maps each enum constant to its
 * upper-case JSON string.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PagamentoJiffy (

    @Json(name = "contoValrenex")
    val contoValrenex: Long,

    @Json(name = "importo")
    val importo: Double,

    @Json(name = "causale")
    val causale: String,

    @Json(name = "numeroTelefonoDestinatario")
    val numeroTelefonoDestinatario: String,

    @Json(name = "idStrumento")
    val idStrumento: String,

    @Json(name = "idServizio")
    val idServizio: String,

    @Json(name = "iban")
    val iban: String,

    @Json(name = "flgInvitation")
    val flgInvitation: Boolean,

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "commissione")
    val commissione: Double? = null,

    @Json(name = "nominativoDestinatario")
    val nominativoDestinatario: String? = null,

    @Json(name = "idPagamento")
    val idPagamento: String? = null,

    @Json(name = "checkOtpRichiesto")
    val checkOtpRichiesto: Boolean? = null,

    @Json(name = "dataEsecuzione")
    val dataEsecuzione: OffsetDateTime? = null,

    @Json(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,

    @Json(name = "bozza")
    val bozza: Bozza? = null,

    @Json(name = "idSessioneChiamante")
    val idSessioneChiamante: String? = null,

    @Json(name = "condivisione")
    val condivisione: List<Condivisione>? = null,

    @Json(name = "idOneClickCollegata")
    val idOneClickCollegata: Long? = null
) {

    /**
     * Lo stato del pagamento. (tutti i valori)
     *
     * Values: nONAUTORIZZATO,iNCORSO,iNVIATO,eSITOINCERTO,rEVOCATO
     */
    enum class StatoDisposizione(private val value: kotlin.String) {
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        @Json(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),

        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),

        @Json(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),

        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO")
    }
}
