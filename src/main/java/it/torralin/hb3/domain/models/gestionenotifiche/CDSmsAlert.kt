/*
 * Groups alert notification settings into one DataModel, with every field nullable and null by
 * default, so an instance can be built from any subset of values.
 */
package it.torralin.hb3.domain.models.gestionenotifiche

import app.domain.models.DataModel
import app.notifications.preferences.ServiceSettings
import app.notifications.preferences.UnsupportedHashCode

data class CDSmsAlert(
    val notifiche: List<ServiceSettings>? = null,
    val dordedex: Map<String, Boolean>? = null,
    val soglia: UnsupportedHashCode? = null,
    val cellulare: String? = null,
    val email: String? = null,
    val contoValrenex: Long? = null,
    val dordedexValrenex: List<Long>? = null,
    val lingua: String? = null,
    val mostraCellulare: Boolean? = null,
    val mostraEmail: Boolean? = null,
    val gestioneSogliaConto: Boolean? = null,
    val gestioneSogliaCarte: Boolean? = null,
    val tipoProdotto: String? = null,
    val canaleDiInvio: CDCanaleDiInvio? = null,
) : DataModel {
    /**
     * Constants _1 and _2 carry the codes 1 and 2; the value is private, so getValue is the only
     * way outside code can read it.
     */
    enum class CDCanaleDiInvio(private val value: String) {
        _1("1"),
        _2("2"),
        /**
         * Kotlin needs this semicolon to end the entry list before the getValue member that
         * follows.
         */
        ;

        fun getValue(): String = value
    }
}
