package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appuntamenti a filiale
 */
@JsonClass(generateAdapter = true)
data class AppuntamentoFiliale(

    /** nome con il quale registrare l'appuntamento */
    @Json(name = "nome")
    val nome: String,

    /** cognome con il quale registrare l'appuntamento */
    @Json(name = "cognome")
    val cognome: String,

    /** email con il quale registrare l'appuntamento */
    @Json(name = "email")
    val email: String,

    /** numero di cellulare con il quale registrare l'appuntamento */
    @Json(name = "cellulare")
    val cellulare: String,

    @Json(name = "motivoContatto")
    val motivoContatto: MotivoContatto,

    /** codice filiale in cui registrare l\'appuntamento */
    @Json(name = "codiceFiliale")
    val codiceFiliale: Int,

    /** giorni in cui è possibile prendere l\'appuntamento */
    @Json(name = "giorni")
    val giorni: List<Int>,

    /** ora da con la quale registrare l\'appuntamento */
    @Json(name = "oraDa")
    val oraDa: String,

    /** ora a con la quale registrare l\'appuntamento */
    @Json(name = "oraA")
    val oraA: String,

    /** flag privacy */
    @Json(name = "flagPrivacy")
    val flagPrivacy: Boolean? = null,

    /** note */
    @Json(name = "note")
    val note: String? = null
) {
    /**
     * motivo del contatto
     *
     * Values: consulenzaCommerciale,assistenzaTecnica,informazioniESegnalazioni
     */
    enum class MotivoContatto(private val value: String) {

        @Json(name = "Consulenza commerciale")
        consulenzaCommerciale("Consulenza commerciale"),

        /**
         * The capital T is part of the wire value, unlike the lower-case c in "commerciale" above.
         */
        @Json(name = "Assistenza Tecnica")
        assistenzaTecnica("Assistenza Tecnica"),

        @Json(name = "Informazioni e Segnalazioni")
        informazioniESegnalazioni("Informazioni e Segnalazioni");
    }
}
