package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param indicativo indicativo di domiciliazione amministrativa
 * @param descrizione descrizione della domiciliazione amministrativa
 * @param indirizzo oggetto relativo all'indirizzo
 */
@JsonClass(generateAdapter = true)
data class DomiciliazioneAmministrativa(
    /* indicativo di domiciliazione amministrativa */
    @Json(name = "indicativo")
    val indicativo: String? = null,
    /* descrizione della domiciliazione amministrativa */
    @Json(name = "descrizione")
    val descrizione: String? = null,
    /* oggetto relativo all'indirizzo */
    @Json(name = "indirizzo")
    val indirizzo: IndirizzoDatiAnagrafici? = null
)
