package app.mapping

import it.torralin.hb3.domain.models.dordedex.CDTipologiaRapporto

/** The backend's tipologia of a rapporto (CC, DR, CARTACONTO, ...) as a [CDTipologiaRapporto]. */
fun String?.toTipologiaRapporto(): CDTipologiaRapporto = when (this?.uppercase()) {
    "CC" -> CDTipologiaRapporto.CONTO_CORRENTE
    "DR" -> CDTipologiaRapporto.LIBRETTO_RISPARMIO
    "CARTACONTO" -> CDTipologiaRapporto.CARTA_CONTO
    else -> CDTipologiaRapporto.ALTRO
}
