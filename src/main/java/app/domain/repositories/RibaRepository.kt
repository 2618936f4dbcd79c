package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.domain.models.riba.RibaViewModel
import app.payments.riba.AvvisoViewModel
import app.payments.riba.ControlloRequest2
import app.payments.riba.RibaParameters
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

/** The RiBa notices: the parameters (accounts, extra VAT number), a debtor's notices, the check of a payment, its receipt. */
interface RibaRepository {
    suspend fun getRibaParameters(): RibaParameters

    suspend fun stampaDettaglioTipizzatoRiba(codiceRapporto: String, codiceRiba: String): ByteArray

    /** The receipt of the last payment of [numeroElementi] notices, as [tipoReport]. */
    suspend fun downloadPdf(numeroElementi: String, tipoReport: String): ByteArray =
        stampaDettaglioTipizzatoRiba(numeroElementi, tipoReport)

    suspend fun checkRiba(controlloRequest: ControlloRequest2): RibaViewModel

    suspend fun getRibaList(codiceRapporto: Long, codiceRiba: String): List<AvvisoViewModel>

    fun authorizeFunction(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
}
