package ca.cards.support

import app.mobile.banking.ui.features.riba.model.RibaState
import app.payments.riba.RibaViewModel2

/** The RiBa payment as the bank checked it: its account, notices, amounts and fees. */
fun RibaViewModel2.toRibaViewModel() = RibaState(
    dealId = codiceRapporto ?: -1,
    clientId = codiceRapporto?.toString(),
    selectedRibas = avvisiList?.toHashSet(),
    contoValrenex = codiceRapporto,
    importoComplessivo = importoPagamento,
    commissioni = importoCommissioni,
    importoTotale = totaleImportoPagamento,
)
