package app.correspondence.dto

import it.torralin.hb3.domain.models.dordedex.CDTipologiaRapporto

/** An account of the user (the backend's ProfiloRapporto), as the screens show it. */
data class AccountProfile(
    val alias: String? = null,
    val coloreCardDark: String? = null,
    val coloreCardLight: String? = null,
    val divisa: String? = null,
    val iban: String? = null,
    val id: Long? = null,
    val intestazione: String? = null,
    val isEstero: Boolean? = null,
    val predefinito: Boolean? = null,
    val tipologia: CDTipologiaRapporto? = null,
)
