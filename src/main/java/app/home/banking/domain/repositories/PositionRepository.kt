/*
 * Declares the suspending reads of the user's investment position: the whole position, one
 * dossier's investments, the highlighted securities and a printable PDF statement, each returned
 * as a nullable value.
 */
package app.home.banking.domain.repositories

import app.credit.model.PdfResponse
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.InvestimentiPerDossier
import app.portfolio.position.TitoloEvidenza2

/** The investments' position of the user (PositionRepositoryImpl). */
interface PositionRepository {
    suspend fun getPositionInvestmentTOL(abilitazioneTit: Boolean, abilitazioneFondi: Boolean): GlobalPositionTOL?

    suspend fun getInvestimentiPerDossier(dossierValue: Long): InvestimentiPerDossier?

    suspend fun getTitoliInEvidenza(): List<TitoloEvidenza2>?

    suspend fun stampaTipizzataPosizioneGlobale(): PdfResponse?
}
