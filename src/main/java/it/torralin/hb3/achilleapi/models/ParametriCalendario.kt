package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All eight properties default to null, so absent keys stay null. The adapter's reflective
 * constructor lookup depends on this declaration order and on numeroNotificheOggi being a nullable
 * Int.
 */
@JsonClass(generateAdapter = true)
public data class ParametriCalendario(
        /** Periodicità, come mappa chiave-valore. */
        @Json(name = "periodicita")
        public val periodicita: Map<String, String>? = null,
        /** Intervallo, come mappa chiave-valore. */
        @Json(name = "intervallo")
        public val intervallo: Map<String, String>? = null,
        /** Tipologia di avviso, come mappa chiave-valore. */
        @Json(name = "tipoAvviso")
        public val tipoAvviso: Map<String, String>? = null,
        /** Elenco dei canali. */
        @Json(name = "canali")
        public val canali: List<String>? = null,
        @Json(name = "operazioneAssociata")
        public val operazioneAssociata: List<String>? = null,
        /** Numero di notifiche di oggi. */
        @Json(name = "numeroNotificheOggi")
        public val numeroNotificheOggi: Int? = null,
        @Json(name = "pfmCalendarPatterns")
        public val pfmCalendarPatterns: List<PFMCalendarPattern>? = null,
        @Json(name = "altriParametri")
        public val altriParametri: Map<String, Any>? = null
)
