package app.core.banking.domain.model.operations

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The outcome of an operation: the bank's state and its message. */
data class OperationResult(
    val esito: CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato? = null,
    val messaggio: String? = null,
)
