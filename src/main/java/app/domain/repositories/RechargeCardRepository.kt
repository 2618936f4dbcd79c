/*
 * Declares the prepaid-card calls to the bank: two sets of parameters, the movements of a card
 * account within an optional range and holder, a filtered movement list, the top-up check, and its
 * receipt as bytes. checkCredentials is a suspend function that builds the BaseRequest for an
 * authorisation.
 */
package app.domain.repositories

import app.credit.model.MovementParameters
import app.credit.model.MovementsList
import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.mobile.banking.domain.models.movements.RechargeCardMovementView
import app.mobile.banking.domain.models.recharge.RechargeCardParametersView
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte
import java.time.OffsetDateTime
import java.util.Date

/** The user's reloadable prepaid cards: their parameters and movements, the check of a top-up and its receipt. */
interface RechargeCardRepository {
    /**
     * The result is nullable, so callers must handle a check that returns no top-up.
     */
    suspend fun verificaRicarica(request: CDRicaricaCarte): CDRicaricaCarte?

    suspend fun getTransactionsParameters(): MovementParameters

    suspend fun getRechargeCardTransactionsParameters(enabled: Boolean?): RechargeCardParametersView

    suspend fun getRechargeCardParameters(): RechargeCardParametersView

    suspend fun getRechargeCardMovements(contoValrenex: Long, dataInizio: OffsetDateTime?, dataFine: OffsetDateTime?, nomeTitolare: String?): List<RechargeCardMovementView>

    /**
     * Every filter except the id is nullable, so a caller can pass null for any of them.
     * importoDal and importoAl bound the amount, and ordinamento is a flag.
     */
    suspend fun getTransactions(id: Long, dataInizio: OffsetDateTime?, dataFine: OffsetDateTime?, nomeTitolare: String?, pan: String?, causaliPrincipale: String?, importoDal: Double?, importoAl: Double?, ordinamento: Boolean?, divisaPrincipale: String?, divisaCambio: String?, causaliSospese: Boolean?): MovementsList

    suspend fun stampaTipizzataRicaricaCartaDettaglio(idOperation: Long, dateFrom: Date?, dateTo: Date?, divisa: String?): ByteArray

    suspend fun checkCredentials(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
}
