package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Sezione Assicurazioni in PosizioneGlobale
 *
 * @param dataElaborazione Data ultimo controvalore / giacenza
 * @param saldoTotale Totale controvalore euro assicurazioni
 * @param polizze Elenco descrittivo assicurazioni
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobaleAssicurazioni(
    @Json(name = "dataElaborazione")
    val dataElaborazione: OffsetDateTime? = null,

    @Json(name = "saldoTotale")
    val saldoTotale: Double? = null,

    @Json(name = "polizze")
    val polizze: List<AssicurazioneElemento>? = null,

    @Json(name = "mostraAvviso")
    val mostraAvviso: Boolean? = null
)
