package app.mobile.banking.domain.models.cards

/** The card a screen was opened for, as the prepaid cards' view model keeps it. */
class CardDetails
