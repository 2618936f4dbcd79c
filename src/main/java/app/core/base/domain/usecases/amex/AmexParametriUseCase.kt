package app.core.base.domain.usecases.amex

import app.core.base.presentation.screens.amex.AmexCard
import app.domain.repositories.AmexRepository

/** The accounts on which a card can be requested, each with its card colour for the theme (dark when themeEnabled). */
class AmexParametriUseCase(val repository: AmexRepository) {
    suspend operator fun invoke(themeEnabled: Boolean): List<AmexCard> =
        repository.getParametri().dordedex.orEmpty().map {
            AmexCard(
                codiceRapporto = it.rapporto.id,
                alias = it.rapporto.alias ?: it.rapporto.intestazione,
                iban = it.rapporto.iban,
                saldoDisponibile = it.saldo?.saldoDisponibile,
                divisa = it.saldo?.divisa ?: it.rapporto.divisa,
                cardColor = if (themeEnabled) it.rapporto.coloreCardDark else it.rapporto.coloreCardLight,
            )
        }
}
