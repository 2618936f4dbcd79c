package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 *
 * @param goalId Id del goal da condividere.
 * @param condivisione Destinatari della condivisione
 */

@JsonClass(generateAdapter = true)
data class CondivisioneGoalQuery(
    @Json(name = "messaggio")
    val messaggio: String,
    /* Id del goal da condividere. */
    @Json(name = "goalId")
    val goalId: Long,
    /* Destinatari della condivisione */
    @Json(name = "condivisione")
    val condivisione: List<Condivisione>
)
