package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri identificativi della quietanza
 *
 * @param codiceDocumento Codice documento della quietanza
 * @param annoInserimento Anno inserimento della quietanza
 * @param progressivoInserimento Progressivo inserimento della quietanza
 */
@JsonClass(generateAdapter = true)
data class ChiaveQuietanza(

    /* Codice documento della quietanza */
    @Json(name = "codiceDocumento")
    val codiceDocumento: String? = null,

    /* Anno inserimento della quietanza */
    @Json(name = "annoInserimento")
    val annoInserimento: Int? = null,

    /* Progressivo inserimento della quietanza */
    @Json(name = "progressivoInserimento")
    val progressivoInserimento: Int? = null

)
