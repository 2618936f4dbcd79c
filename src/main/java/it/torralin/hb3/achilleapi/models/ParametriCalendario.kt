package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All eight properties default to null, so absent keys stay null. The adapter's reflective
 * constructor lookup depends on this declaration order and on numeroNotificheOggi being a nullable
 * Int.
 */
@s(generateAdapter = true)
public data class ParametriCalendario(
        /** Periodicità, come mappa chiave-valore. */
        @q(name = "periodicita")
        public val periodicita: Map<String, String>? = null,
        /** Intervallo, come mappa chiave-valore. */
        @q(name = "intervallo")
        public val intervallo: Map<String, String>? = null,
        /** Tipologia di avviso, come mappa chiave-valore. */
        @q(name = "tipoAvviso")
        public val tipoAvviso: Map<String, String>? = null,
        /** Elenco dei canali. */
        @q(name = "canali")
        public val canali: List<String>? = null,
        @q(name = "operazioneAssociata")
        public val operazioneAssociata: List<String>? = null,
        /** Numero di notifiche di oggi. */
        @q(name = "numeroNotificheOggi")
        public val numeroNotificheOggi: Int? = null,
        @q(name = "pfmCalendarPatterns")
        public val pfmCalendarPatterns: List<PFMCalendarPattern>? = null,
        @q(name = "altriParametri")
        public val altriParametri: Map<String, Any>? = null
)
