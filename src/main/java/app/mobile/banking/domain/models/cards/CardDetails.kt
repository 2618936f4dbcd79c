package app.mobile.banking.domain.models.cards

/** What the prepaid cards' view model keeps of the bank's answer on saving the card among the contacts. */
typealias CardDetails = it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
