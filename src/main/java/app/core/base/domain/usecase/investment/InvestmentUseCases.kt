package app.core.base.domain.usecase.investment

import app.home.banking.domain.repositories.PositionRepository
import app.credit.model.PdfResponse
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.TitoloEvidenza2

/** The user's investments' position; [abilitazioneTit] and [abilitazioneFondi] ask for the securities and the funds. */
class PositionInvestmentUseCase(private val repository: PositionRepository) {
    suspend fun execute(abilitazioneTit: Boolean, abilitazioneFondi: Boolean): GlobalPositionTOL? =
        repository.getPositionInvestmentTOL(abilitazioneTit, abilitazioneFondi)
}

/** The user's highlighted securities (the largest holdings). */
class GetTitoliInEvidenzaUseCase(private val repository: PositionRepository) {
    suspend fun execute(): List<TitoloEvidenza2>? = repository.getTitoliInEvidenza()
}

/** The PDF of the user's investments' position. */
class StampaPosizioneGlobaleUseCase(private val repository: PositionRepository) {
    suspend fun execute(): PdfResponse? = repository.stampaTipizzataPosizioneGlobale()
}
