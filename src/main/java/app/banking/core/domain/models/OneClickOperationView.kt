package app.banking.core.domain.models

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

/** A One-Click operation as the lists show it: its id at the bank, function, payload, alias and state. */
class OneClickOperationView(
    @JvmField val id: Long?,
    @JvmField val codiceFunzione: String?,
    @JvmField val payload: String?,
    @JvmField val progressivo: Int?,
    @JvmField val descrizione: String?,
    @JvmField val alias: String?,
    @JvmField val statoDisposizione: CDStatoDisposizione?,
    @JvmField val note: String?,
)
