package app.data.mapping

import app.core.shared.domain.models.f24.F24Sent
import app.data.repositories.toDate
import it.torralin.hb3.achilleapi.models.Inviato

/** The backend's "sent for authorisation" block of a disposition. */
fun mapSent(sent: Inviato?): F24Sent? = sent?.let { F24Sent(it.importo, it.intestazione, it.dataDisposizione?.toDate()) }
