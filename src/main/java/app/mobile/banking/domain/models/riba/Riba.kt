package app.mobile.banking.domain.models.riba

/** A RiBa notice as the domain keeps it: the notices the bank lists and the ones the app pays. */
typealias Riba = app.payments.riba.AvvisoViewModel

/** The RiBa parameters: the user's accounts and extra VAT number. */
typealias RibaDetail = app.payments.riba.RibaParameters

val Riba.scadenza get() = dataScadenza

val Riba.causale get() = motivazionePagamento
