package app.domain.models

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

/** A One-Click operation: its id at the bank, alias, function (IXVEBEX, ...) and state. */
data class OneClickData(
    val id: Long? = null,
    val alias: String? = null,
    val functionCode: String? = null,
    val state: CDStatoDisposizione? = null,
) : DataModel
