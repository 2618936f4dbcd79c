package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Descrive la richiesta per l'operazione di inserimento di un Ordine o di una preventiva di vendita
 *
 * @param codiceRapporto codice rapporto di investimento
 * @param causale causale
 * @param servizioProvenienza servizio di provenienza della richiesta di movimento
 * @param descrizioneAggiuntiva descrizione aggiuntiva da includere nel raw dell'inserimento
 * @param importo insert amount
 * @param dataValuta effective value date of the movement
 * @param nativeId id presentato dal native
 */
@JsonClass(generateAdapter = true)

public data class DettaglioMovimentoRichiesta(
    @Json(name = "codiceRapporto")
    public val codiceRapporto: Long,
    @Json(name = "causale")
    public val causale: String,
    @Json(name = "servizioProvenienza")
    public val servizioProvenienza: String,
    @Json(name = "descrizioneAggiuntiva")
    public val descrizioneAggiuntiva: String,
    @Json(name = "importo")
    public val importo: Double? = null,
    @Json(name = "dataValuta")
    public val dataValuta: OffsetDateTime? = null,
    @Json(name = "nativeId")
    public val nativeId: String? = null,
)
