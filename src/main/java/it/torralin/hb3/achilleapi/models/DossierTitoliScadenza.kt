package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * dati sulla lista di titoli in scadenza per il dossier
 *
 * @param lista lista titoli in scadenza di un dossier
 */
@JsonClass(generateAdapter = true)
data class DossierTitoliScadenza(
    /* lista titoli in scadenza di un dossier */
    @Json(name = "lista")
    val lista: List<TitoliDossier>? = null
)
