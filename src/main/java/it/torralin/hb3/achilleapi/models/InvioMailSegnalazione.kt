package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The six properties without defaults are required, so Moshi fails on a payload missing any of
 * them. The flags may be absent and stay null.
 */
@JsonClass(generateAdapter = true)
data class InvioMailSegnalazione(

    /**
     * Motivo segnalazione
     */
    @Json(name = "motivoSegnalazione")
    val motivoSegnalazione: MotivoSegnalazione,

    /**
     * Testo libero
     */
    @Json(name = "testoLibero")
    val testoLibero: String,

    /**
     * Nome
     */
    @Json(name = "nome")
    val nome: String,

    /**
     * Cognome
     */
    @Json(name = "cognome")
    val cognome: String,

    /**
     * Indirizzo di posta elettronica
     */
    @Json(name = "email")
    val email: String,

    /**
     * Numero di telefono mobile
     */
    @Json(name = "telefonoMobile")
    val telefonoMobile: String,

    /**
     * Indicatore di privacy
     */
    @Json(name = "flagPrivacy")
    val flagPrivacy: Boolean? = null,

    /**
     * Indicatore relativo ai prodotti della banca
     */
    @Json(name = "flagProdottiBanca")
    val flagProdottiBanca: Boolean? = null,

    /**
     * Indicatore di profilazione del cliente
     */
    @Json(name = "flagProfilazioneCliente")
    val flagProfilazioneCliente: Boolean? = null,

    /**
     * Indicatore relativo al marketing di terzi
     */
    @Json(name = "flagMarketingTerzi")
    val flagMarketingTerzi: Boolean? = null,

    /**
     * Indicatore relativo ai prodotti di terzi
     */
    @Json(name = "flagProdottiTerzi")
    val flagProdottiTerzi: Boolean? = null,

    /**
     * Indicatore relativo alle società terze
     */
    @Json(name = "flagSocietaTerze")
    val flagSocietaTerze: Boolean? = null
) {

    /**
     * Motivo segnalazione
     *
     * Values: consulenzaCommerciale,assistenzaTecnica,informazioniESegnalazioni
     */

    @Suppress("EnumEntryName")
    enum class MotivoSegnalazione(private val value: String) {
        @Json(name = "Consulenza commerciale")
        consulenzaCommerciale("Consulenza commerciale"),

        @Json(name = "Assistenza Tecnica")
        assistenzaTecnica("Assistenza Tecnica"),

        @Json(name = "Informazioni e Segnalazioni")
        informazioniESegnalazioni("Informazioni e Segnalazioni");
    }
}
