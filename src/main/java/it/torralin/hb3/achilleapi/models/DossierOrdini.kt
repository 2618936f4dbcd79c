package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * dati sulla lista degli ordini di un dossier
 *
 * @param lista lista ordini per il dossier
 */
@JsonClass(generateAdapter = true)
data class DossierOrdini(
    /* lista ordini per il dossier */
    @Json(name = "lista")
    val lista: List<OrdiniDossier>? = null
)
