/*
 * Maps sharing lists and draft info from the domain to the backend models; null inputs give null.
 */
package app.data.repositories

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.data.utils.toOffsetDateTime
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione

/**
 * An unknown channel reaches valueOf, which throws IllegalArgumentException, unlike the eMAIL
 * fallback in mapSharingsToRest.
 */
fun List<Sharing>?.mapCondivisioni(): List<Condivisione>? = this?.map {
    Condivisione(Condivisione.CanaleComunicazione.values().firstOrNull { c -> c.name.equals(it.channel, ignoreCase = true) } ?: Condivisione.CanaleComunicazione.valueOf(it.channel), it.recipient)
}

fun BozzaInfo?.mapBozza(): Bozza? = this?.let { Bozza(it.lastModified.toOffsetDateTime(), it.amount, it.header, it.currency) }
