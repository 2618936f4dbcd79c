package it.torralin.hb3.domain.models.finanzamobile

/** A watchlist of the user: its code, name and kind (a static one lists its securities itself). */
data class CDWatchlist(val codice: String, val nome: String, val tipo: Tipo) {
    enum class Tipo { STATICA, DINAMICA }
}
