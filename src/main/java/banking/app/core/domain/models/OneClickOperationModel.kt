package banking.app.core.domain.models

import app.domain.models.DataModel
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

/** A One-Click operation as an authorisation returns it (DettaglioDisposizioneTipizzata's oneClick). */
data class OneClickOperationModel(
    val id: Long? = null,
    val revocabile: Boolean = true,
    val stato: CDStatoDisposizione? = null,
    val alias: String? = null,
) : DataModel
