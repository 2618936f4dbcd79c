/*
 * Groups a user's profile for JSON: user data, the dordedex list, customer awareness entries,
 * ProfiloAbilitazione entries, categories, tags, a last access time, adeguataVerificaDordedex and
 * two flags, each optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in adapter for OffsetDateTime, so dataUltimoAccesso needs one registered on
 * the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class Profilo( @Json(name = "datiUtente") val datiUtente: ProfiloDatiUtente? = null,
                   @Json(name = "dordedex") val dordedex: List<ProfiloRapporto>? = null,
                   @Json(name = "customerAwarenessList") val customerAwarenessList: List<CustomerAwarenessRest>? = null,
                   @Json(name = "abilitazioni") val abilitazioni: List<ProfiloAbilitazione>? = null,
                   @Json(name = "dataUltimoAccesso") val dataUltimoAccesso: OffsetDateTime? = null,
                   @Json(name = "categories") val categories: List<Category>? = null,
                   @Json(name = "tags") val tags: List<String>? = null,
                   @Json(name = "adeguataVerificaDordedex") val adeguataVerificaDordedex: AdeguataVerificaDordedex? = null,
                   @Json(name = "snap") val snap: Boolean? = null,
                   @Json(name = "readOnlyCampiData") val readOnlyCampiData: Boolean? = null)
