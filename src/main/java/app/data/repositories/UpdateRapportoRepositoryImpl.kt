/*
 * Sends an edited account profile to the update data source and returns the profile the server
 * sends back. The outgoing AccountProfile is rebuilt field by field as an API ProfiloRapporto, and
 * the reply is mapped back with toAccountProfile.
 */
package app.data.repositories

import app.correspondence.dto.AccountProfile
import app.domain.repository.UpdateRapportoRepository
import app.mapping.toAccountProfile
import app.dordedex.datasource.UpdateRapportoDataSource
import it.torralin.hb3.achilleapi.models.CodiceTitoli
import it.torralin.hb3.achilleapi.models.ProfiloRapporto

class UpdateRapportoRepositoryImpl(
    private val updateRapportoDataSource: UpdateRapportoDataSource
) : UpdateRapportoRepository {
    /**
     * A null param still makes the call, sending a default ProfiloRapporto(). A null reply throws
     * IllegalStateException, so a caller never gets null back.
     */
    override suspend fun updateRapporto(param: AccountProfile?): AccountProfile {
        val updateRapportoResponse = updateRapportoDataSource.updateRapporto(param?.run {
            // The 26 positional arguments must follow ProfiloRapporto's constructor order.
            // codiceTitoli is rebuilt as a CodiceTitoli from branch, account and progressive, and
            // a null codiceTitoli stays null.
            ProfiloRapporto(
                id,
                predefinito,
                alias,
                intestazione,
                coloreCardLight,
                coloreCardDark,
                servizio,
                filiale,
                numeroConto,
                iban,
                cab,
                codiceFiscale,
                bic,
                isEstero,
                divisa,
                divise,
                categoria,
                stato,
                cointestatari,
                codiceTitoli?.run { CodiceTitoli(branch, account, progressive) },
                pan,
                codiceRapportoFormattatoPerTipo,
                tipoLegame,
                tipoCollegamento,
                isEstinto,
                codiceRapportoFormatoBanca
            )
        } ?: ProfiloRapporto())
            ?: throw IllegalStateException("Response body is null in updateRapporto response")
        return updateRapportoResponse.toAccountProfile()
    }
}
