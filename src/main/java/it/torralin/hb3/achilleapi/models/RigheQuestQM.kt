package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property tipoElemento tipo elemento
 * @property seSelezionato indica se l'elemento e selezionato
 * @property numeroDomanda numero della domanda
 * @property numeroRisposta numero della risposta
 * @property testo testo dell'elemento
 */
@JsonClass(generateAdapter = true)
data class RigheQuestQM(
    @Json(name = "tipoElemento")
    val tipoElemento: String? = null,
    @Json(name = "seSelezionato")
    val seSelezionato: String? = null,
    @Json(name = "numeroDomanda")
    val numeroDomanda: Int? = null,
    @Json(name = "numeroRisposta")
    val numeroRisposta: Int? = null,
    @Json(name = "testo")
    val testo: String? = null,
)
