package app.ui.binding

/** The prepaid cards' screen (fragment_selsaza_cards): the carousel and its buttons, as the card account's screen binds them. */
typealias SelsazaCardsBinding = app.main.core.shared.databinding.FragmentAccountCardsBinding

/** The prepaid cards' movements sheet: the card account's sheet (accounts_cards_bottom_sheet). */
typealias SelsazaCardsBarBinding = AccountCardsBinding
