package app.main.core.shared.databinding

/** The card account's sheet of movements under the name its screen gives it. */
typealias AccountsCardsBottomSheetBinding = app.ui.binding.AccountCardsBinding
