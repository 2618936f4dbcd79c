/*
 * Holds SMS and email alert settings exchanged as JSON, and @JsonClass makes Moshi use a generated
 * adapter for it. Every property is nullable and defaults to null, so an empty JSON object yields
 * an instance with all fields null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsAlert(
    @Json(name = "notifiche") val notifiche: List<Servizio?>? = null,
    @Json(name = "dordedex") val dordedex: Map<String, Boolean?>? = null,
    @Json(name = "soglia") val soglia: Soglia? = null,
    @Json(name = "cellulare") val cellulare: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "contoValrenex") val contoValrenex: Long? = null,
    @Json(name = "dordedexValrenex") val dordedexValrenex: List<Long?>? = null,
    @Json(name = "lingua") val lingua: String? = null,
    @Json(name = "mostraCellulare") val mostraCellulare: Boolean? = null,
    @Json(name = "mostraEmail") val mostraEmail: Boolean? = null,
    @Json(name = "gestioneSogliaConto") val gestioneSogliaConto: Boolean? = null,
    @Json(name = "gestioneSogliaCarte") val gestioneSogliaCarte: Boolean? = null,
    @Json(name = "tipoProdotto") val tipoProdotto: String? = null,
    @Json(name = "canaleDiInvio") val canaleDiInvio: CanaleDiInvio? = null,
) {

    enum class CanaleDiInvio(val value: String) {
        @Json(name = "1") _1("1"),
        @Json(name = "2") _2("2"),
    }
}
