/*
 * Maps one JSON object to a Kotlin value through Moshi, with three required properties
 * (contoValrenex, beneficiario, dataInvio) and every other property nullable with a null default.
 * Each JSON key equals its property name. The three OffsetDateTime properties are decoded only if
 * the Moshi instance has an OffsetDateTime adapter registered, because Moshi has none built in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The generated adapter throws JsonDataException when contoValrenex, beneficiario or dataInvio is
 * absent or null. A missing optional key becomes null. When writing, Moshi drops null properties
 * unless serializeNulls is set. importo is a Double, so an amount such as 10.10 is held as a
 * binary floating-point value.
 */
@JsonClass(generateAdapter = true)
data class Cytenix(
        @Json(name = "contoValrenex") val contoValrenex: Long,
        @Json(name = "beneficiario") val beneficiario: String,
        @Json(name = "dataInvio") val dataInvio: OffsetDateTime,
        @Json(name = "id") val id: Long? = null,
        @Json(name = "ibanBeneficiario") val ibanBeneficiario: String? = null,
        @Json(name = "contattoBeneficiario") val contattoBeneficiario: String? = null,
        @Json(name = "linguaOrdinante") val linguaOrdinante: String? = null,
        @Json(name = "contattoOrdinante") val contattoOrdinante: String? = null,
        @Json(name = "cognomeOrdinante") val cognomeOrdinante: String? = null,
        @Json(name = "nomeOrdinante") val nomeOrdinante: String? = null,
        @Json(name = "idOrdinante") val idOrdinante: String? = null,
        @Json(name = "aziendaOrdinante") val aziendaOrdinante: String? = null,
        @Json(name = "aziendaleOrdinante") val aziendaleOrdinante: Boolean? = null,
        @Json(name = "infoOrdinante") val infoOrdinante: String? = null,
        @Json(name = "causale") val causale: String? = null,
        @Json(name = "importo") val importo: Double? = null,
        @Json(name = "descrizione") val descrizione: String? = null,
        @Json(name = "idCytenix") val idCytenix: String? = null,
        @Json(name = "cro") val cro: String? = null,
        @Json(name = "dataValuta") val dataValuta: OffsetDateTime? = null,
        @Json(name = "statoBonifico") val statoBonifico: String? = null,
        @Json(name = "infoAggiuntive") val infoAggiuntive: String? = null,
        @Json(name = "bozza") val bozza: Bozza? = null,
        @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
        @Json(name = "stato") val stato: String? = null,
        @Json(name = "timestampInserimento") val timestampInserimento: OffsetDateTime? = null,
        @Json(name = "inviato") val inviato: Inviato? = null,
        @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
        @Json(name = "pin") val pin: String? = null,
        @Json(name = "numeroInvioCytenix") val numeroInvioCytenix: Int? = null,
        @Json(name = "reinoltra") val reinoltra: Boolean? = null
)
